// Stand-in for TopOn's bid result (the TopOn SDK is not served by a registry).
package ads.bid.loader;

import org.json.JSONException;
import org.json.JSONObject;

public class BidResponse {
    public String bidId;
    public String currency;
    public double price;
    public String winNoticeUrl;
    public String lossNoticeUrl;
    public String unitId;
    public int nwFirmId;
    public boolean isSuccess;
    public String errorCode;
    public String errorMsg;
    public long expire;
    public long outDataTime;
    public boolean isSendWinUrl;
    public String offerData;
    public String tpBidId;
    public String billingUrl;

    /** Reads a bid as BidCacheManager stores it; null when the text is not such a JSON object. */
    public static BidResponse parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            BidResponse bid = new BidResponse();
            bid.bidId = o.optString("bid_id");
            bid.currency = o.optString("cur");
            bid.price = o.optDouble("price");
            bid.winNoticeUrl = o.optString("nurl");
            bid.lossNoticeUrl = o.optString("lurl");
            bid.unitId = o.optString("unit_id");
            bid.nwFirmId = o.optInt("nw_firm_id");
            bid.isSuccess = o.optInt("is_success") == 1;
            bid.errorCode = o.optString("err_code");
            bid.errorMsg = o.optString("err_msg");
            bid.expire = o.optLong("expire");
            bid.outDataTime = o.optLong("out_data_time");
            bid.isSendWinUrl = o.optBoolean("is_send_winurl");
            bid.offerData = o.optString("offer_data");
            bid.tpBidId = o.optString("tp_bid_id");
            bid.billingUrl = o.optString("burl");
            return bid;
        } catch (JSONException e) {
            return null;
        }
    }
}
