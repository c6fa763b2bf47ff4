/*
 * Fills one reusable full-screen native ad layout with an ad's content and records which views
 * should respond to clicks. createView inflates the layout once, caches it, stores the style
 * number and detaches it from any old parent. bindView then runs on that view: it clears leftover
 * content, sorts views into click and extra lists by style, and either shows an express ad's own
 * media view alone or builds the title, description, icon, main image and call-to-action. The
 * public lists are rebuilt on every bind for the caller to read.
 */
package ads.nativerender;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.nativead.custom.NativeAdWrapper;
import app.nativead.custom.impl.CustomNativeAd;
import app.nativead.custom.impl.CustomNativeAd.ExtraInfo;

import com.anythink.nativead.api.ATNativeImageView;
import com.belnevio.wifi.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRenderer implements app.nativead.render.NativeAdRenderer<NativeAdWrapper> {
	public Context context;
	/**
	 * Set by the last createView; styles 8 and 22 move the call-to-action out of clickViews, and
	 * style 8 can show the version link.
	 */
	public int adStyle;
	/**
	 * Cleared on each bind, then refilled with the container, plus the call-to-action for other
	 * styles, plus title, description and any image views built here in the non-express case.
	 */
	public List<View> clickViews = new ArrayList<View>();

	public List<View> otherViews = new ArrayList<View>();
	public ImageView closeButton;
	/**
	 * Only when set does bindView attach a close listener to the close button.
	 */
	public EventTracker adListener;

	public boolean showVersionInfo;
	/**
	 * Inflated once and returned by every later createView, so each renderer hands out the same
	 * view object.
	 */
	public View cachedView;

	public NativeAdRenderer(Context context) {
		this.context = context;
	}

	@Override
	public void bindView(View view, NativeAdWrapper nativeAdWrapper) {

		// The wrapper must be a CustomNativeAd, otherwise this cast throws ClassCastException.
		final CustomNativeAd clickableNativeAd = (CustomNativeAd) nativeAdWrapper;

		ArrayList<View> extraViewList = new ArrayList<View>();

		clickViews.clear();
		RelativeLayout mNativeAdContainer = (RelativeLayout) view
				.findViewById(R.id.tab_panel);
		TextView mTitleText = (TextView) view.findViewById(R.id.native_ad_title);

		TextView mDescriptionText = (TextView) view.findViewById(R.id.native_ad_desc);
		TextView mCTAText = (TextView) view
				.findViewById(R.id.native_ad_install_btn);


		TextView mAdFromText = (TextView) view.findViewById(R.id.native_ad_from);
		FrameLayout mAdContentRelativeLayout = (FrameLayout) view
				.findViewById(R.id.native_ad_content_image_area);
		FrameLayout mAdIconLayout = (FrameLayout) view
				.findViewById(R.id.native_ad_image);
		ATNativeImageView mAdLogoImageView = (ATNativeImageView) view
				.findViewById(R.id.native_ad_logo);

		View versionView = view.findViewById(R.id.native_ad_version_area);
		TextView versionTextView= (TextView) view.findViewById(R.id.native_ad_version);
		// Underlined through an HTML u tag.
		Spanned span=Html.fromHtml("<u>版本</u>");
		versionTextView.setText(span);
		closeButton = (ImageView) view.findViewById(R.id.close_locker);
		if (adListener != null) {
			closeButton.setOnClickListener(new CloseClickListener(this));
		}

		if(adStyle==8&&showVersionInfo){
			extraViewList.add(versionTextView);
			versionTextView.setVisibility(View.VISIBLE);

		}else{
			versionTextView.setVisibility(View.GONE);
		}
		// The call-to-action is always passed to the ad as an extra click view, whatever the
		// style.
		extraViewList.add(mCTAText);
		ExtraInfo extraInfo=new ExtraInfo();
		extraInfo.context=null;
		extraInfo.clickViews=extraViewList;
		clickableNativeAd.setExtraInfo(extraInfo);

		// A new list rather than clear(), so a list a caller kept from an earlier bind is left
		// unchanged.
		otherViews=new ArrayList<View>();

		// Style 22 puts the call-to-action in otherViews, leaving only the container here for now;
		// style 5 puts the call-to-action and then the container in clickViews.
		if(adStyle==8||adStyle==22){
			otherViews.add(mCTAText);
		}
		else {
			clickViews.add(mCTAText);
		}
		clickViews.add(mNativeAdContainer);

		// The cached view is reused, so text and images from the previously bound ad are reset
		// before filling.
		mTitleText.setText("");
		mDescriptionText.setText("");
		mCTAText.setText("");
		mAdFromText.setText("");
		mTitleText.setText("");
		mAdContentRelativeLayout.removeAllViews();
		mAdIconLayout.removeAllViews();
		mAdLogoImageView.setImageDrawable(null);
		// 原生api有提供渲染的方法
		View imageView = clickableNativeAd.getAdMediaView(mAdContentRelativeLayout,mAdContentRelativeLayout.getWidth());

		Log.i("NativeDemoRender",
				"Ad Interaction type:"+(clickableNativeAd.getNativeAdInteractionType() == 1 ? "Application" : "UNKNOW"));

		// Express ads draw their own content, so every native widget is hidden and the media view
		// fills the content area.
		if (clickableNativeAd.isNativeExpress()) {
			mTitleText.setVisibility(View.GONE);
			mDescriptionText.setVisibility(View.GONE);
			mCTAText.setVisibility(View.GONE);
			mAdLogoImageView.setVisibility(View.GONE);
			mAdIconLayout.setVisibility(View.GONE);
			if (closeButton != null) {
				closeButton.setVisibility(View.GONE);
			}
			// A view can have only one parent; adding it while it is still attached elsewhere
			// would throw IllegalStateException.
			if(imageView.getParent()!=null){
				((ViewGroup)imageView.getParent()).removeView(imageView);
			}
			versionView.setVisibility(View.GONE);

			mAdContentRelativeLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
		} else {
			mTitleText.setVisibility(View.VISIBLE);
			mDescriptionText.setVisibility(View.VISIBLE);
			mCTAText.setVisibility(View.VISIBLE);
			mAdLogoImageView.setVisibility(View.VISIBLE);
			mAdIconLayout.setVisibility(View.VISIBLE);
			versionView.setVisibility(View.VISIBLE);
			if (closeButton != null) {
				closeButton.setVisibility(View.VISIBLE);
			}
			// An ad-supplied icon view is used as is; otherwise a new image view loads the icon
			// URL and is made clickable.
			View iconview = clickableNativeAd.getAdIconView();
			ATNativeImageView mMainImageView =new ATNativeImageView(context);
			if(iconview==null){
				mAdIconLayout.addView(mMainImageView);
				mMainImageView.setImage(clickableNativeAd.getIconImageUrl());
				clickViews.add(mMainImageView);
			}else{
				mAdIconLayout.addView(iconview);
			}

			// With no logo URL the logo stays empty, as cleared above.
			if (!TextUtils.isEmpty(clickableNativeAd.getAdChoiceIconUrl())) {
				mAdLogoImageView.setImage(clickableNativeAd.getAdChoiceIconUrl());
			}
			if (imageView != null) {
				if(imageView.getParent()!=null){
					((ViewGroup)imageView.getParent()).removeView(imageView);
				}
				mAdContentRelativeLayout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
				imageView.setBackgroundColor(0xffeeeeee);
				mAdContentRelativeLayout.setBackgroundColor(0xffeeeeee);
			}  else{
				// No media view was returned, so the main image URL is loaded into a new full-size
				// image view.
				ATNativeImageView mainImageView =new ATNativeImageView(context);
				mainImageView.setImage(clickableNativeAd.getMainImageUrl());
				FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(-1, -1);
				mainImageView.setLayoutParams(layoutParams);
				mAdContentRelativeLayout.addView(mainImageView, layoutParams);
				mainImageView.setBackgroundColor(0xffeeeeee);
				mAdContentRelativeLayout.setBackgroundColor(0xffeeeeee);
				clickViews.add(mainImageView);
			}

			mTitleText.setText(clickableNativeAd.getTitle());
			mDescriptionText.setText(clickableNativeAd.getDescriptionText());
			// An empty call-to-action falls back to the confirm string, so the button is never
			// blank.
			if (!TextUtils.isEmpty(clickableNativeAd.getCallToActionText())) {
				mCTAText.setVisibility(View.VISIBLE);
				mCTAText.setText(clickableNativeAd.getCallToActionText());
			} else {
				mCTAText.setVisibility(View.VISIBLE);
				mCTAText.setText(R.string.confirm);
			}

			if (!TextUtils.isEmpty(clickableNativeAd.getAdFrom())) {
				mAdFromText.setText(
						(clickableNativeAd.getAdFrom() != null ? clickableNativeAd.getAdFrom() : "") );
				mAdFromText.setVisibility(View.VISIBLE);
			} else {
				mAdFromText.setVisibility(View.GONE);
			}

			clickViews.add(mTitleText);
			clickViews.add(mDescriptionText);
		}

	}



	@Override
	public View createView(Context context,int nativeAdStyle) {
		if(cachedView==null){
			cachedView= LayoutInflater.from(context).inflate(R.layout.fullscreen_native_ad_item,null);
		}

		this.adStyle=nativeAdStyle;
		// Detached so the caller can attach the cached view to a new container.
		if(cachedView.getParent()!=null){
			((ViewGroup)cachedView.getParent()).removeView(cachedView);
		}
		return cachedView;
	}

	public interface EventTracker {}

}
