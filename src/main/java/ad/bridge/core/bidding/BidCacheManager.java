/*
 * Keeps bid responses in a concurrent in-memory map keyed by a caller string, and mirrors bids
 * whose network firm id is 66 to storage through AdTracker as JSON. saveBid writes both the map
 * and storage; loadBid falls back to storage on a map miss and refills the map; removeBid clears
 * both. All three share one map through the getInstance singleton.
 */
package ad.bridge.core.bidding;

import ads.bid.loader.BidResponse;
import ads.bid.loader.SdkRegistry;
import ad.common.util.storage.AdTracker;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 竞价缓存管理器（ConcurrentHashMap 版）
 */
public final class BidCacheManager {

    public static BidCacheManager instance;

    public ConcurrentHashMap<String, BidResponse> bidCache = new ConcurrentHashMap<>();

    /**
     * Synchronized so two threads calling first at the same moment cannot each create a separate
     * instance and map.
     */
    public static synchronized BidCacheManager getInstance() {
        if (instance == null) {
            instance = new BidCacheManager();
        }
        return instance;
    }

    /**
     * 获取缓存中的bid
     */
    public final BidResponse loadBid(String key, int nwFirmId) {
        BidResponse ad = bidCache.get(key);
        // Only bids of network firm 66 are persisted and can be restored from storage
        if (ad == null && nwFirmId == 66) {
            // A missing key yields the default "", which the isEmpty check below treats like no
            // stored bid.
            String json = AdTracker.load(SdkRegistry.getInstance().context, SdkRegistry.rendering, key, "");
            if (!TextUtils.isEmpty(json)) {
                ad = BidResponse.parse(json);
            }
            // A null parse result is not cached, so the next call for this key reads storage
            // again.
            if (ad != null) {
                bidCache.put(key, ad);
            }
        }
        return ad;
    }

    /**
     * 放入缓存
     */
    public final void saveBid(String key, BidResponse ad) {
        // ConcurrentHashMap rejects null keys and values, so key and ad must both be non-null.
        bidCache.put(key, ad);
        if (ad.nwFirmId == 66) {
            Context context = SdkRegistry.getInstance().context;
            String storageName = SdkRegistry.rendering;
            JSONObject object = new JSONObject();
            try {
                object.put("bid_id", ad.bidId);
                object.put("cur", ad.currency);
                object.put("price", ad.price);
                object.put("nurl", ad.winNoticeUrl);
                object.put("lurl", ad.lossNoticeUrl);
                object.put("unit_id", ad.unitId);
                object.put("nw_firm_id", ad.nwFirmId);
                // The boolean is stored as 1 or 0 rather than true or false.
                object.put("is_success", ad.isSuccess ? 1 : 0);
                object.put("err_code", ad.errorCode);
                object.put("err_msg", ad.errorMsg);
                object.put("expire", ad.expire);
                object.put("out_data_time", ad.outDataTime);
                object.put("is_send_winurl", ad.isSendWinUrl);
                object.put("offer_data", ad.offerData);
                object.put("tp_bid_id", ad.tpBidId);
                object.put("burl", ad.billingUrl);
            } catch (Throwable e) {}
            AdTracker.save(context, storageName, key, object.toString());
        }
    }

    /**
     * The caller supplies the firm id because the cached bid is not consulted; a different id
     * leaves the stored copy in place.
     */
    public final void removeBid(String key, int nwFirmId) {
        bidCache.remove(key);
        if (nwFirmId == 66) {
            AdTracker.remove(SdkRegistry.getInstance().context, SdkRegistry.rendering, key);
        }
    }

}
