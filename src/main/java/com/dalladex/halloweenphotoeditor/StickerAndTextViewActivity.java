/*
 * Runs the screen where text stickers are placed and styled over a photo. onCreate reads
 * temp_img.png from the directory named by the "imageToShare-uri" extra and scales it to fit above
 * the toolbars. It sizes the edit panel (canvasLayout) to exactly that image and wires the
 * toolbar, seek bars, font grid and text-entry dialog to listener classes that receive this
 * activity. The styling handlers (apply_format, applyShadowColor, applycolor, applyFonts) act on
 * the shared static stickerView and move a highlight between the option buttons. saveImage renders
 * the panel into sharedBitmap and hands the rest to a TaskRunner on a background thread. The back
 * key only closes panels; leaving the screen goes through callSuperBackPressed, and onDestroy
 * frees the bitmaps and clears the statics.
 */
package com.dalladex.halloweenphotoeditor;

import adinfo.NativeAdInfo;

import adload.AdPreloader;
import adload.NativeAdLoader;


import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import h.m_2;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import app.util.StyleHelper;
import com.google.android.gms.internal.ads.xc;
import com.google.android.gms.internal.ads.yc;

import config.AdConfig;

import consent.ConsentManager;

import app.listeners.AddTextClickListener;
import app.listeners.AlignCenterClickListener;
import app.listeners.AlignLeftClickListener;
import app.listeners.AlignRightClickListener;
import app.listeners.ClearTextClickListener;
import app.listeners.ExitClickListener;
import app.listeners.ExtraToolbarClickListener;
import app.listeners.FocusChangeDispatcher;
import app.listeners.FormatClickListener;
import app.listeners.HalloweenApplication;
import app.listeners.HideTopBarClickListener;
import app.listeners.SaveImageClickListener;
import app.listeners.SaveTextClickListener;
import app.listeners.ShowDialogClickListener;
import app.listeners.StickerTextDialog;
import app.listeners.StickerTextSeekListener;
import app.listeners.StickerToolbarClickListener;
import app.listeners.StrikeThroughClickListener;
import app.listeners.TextAddClickListener;
import app.listeners.TextToolbarClickListener;
import app.listeners.ThumbnailAdapter;
import app.listeners.ToggleAnimatedPanelClickListener;
import app.listeners.TogglePanelClickListener;

import stickers.BitmapStickerView;
import stickers.StickerTextView;

import app.tasks.TaskRunner;

import app.util.ViewTintHelper;

import touch.CanvasTouchListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Extends m_2; the statics below and HalloweenApplication.stickerActivity let the listener classes
 * reach this screen and its current sticker without holding a reference of their own.
 */
public class StickerAndTextViewActivity extends m_2 {

	/**
	 * Points at the edit_panel layout once onCreate has sized it to the scaled photo. onDestroy
	 * sets it to null only if this instance is still the registered one.
	 */
	public static RelativeLayout canvasLayout;
	/**
	 * Text sticker that the styling handlers act on. This class only reads it and sets it to null
	 * in onDestroy. apply_format, applyShadowColor and applycolor return early while it is null.
	 */
	public static StickerTextView stickerView;
	public TextView labelShadow;
	public TextView labelStyle;
	public TextView labelSpacing;
	public TextView hintText;
	/**
	 * Shadow colour button that currently shows the border drawable. applyShadowColor clears its
	 * border before moving the highlight to the newly tapped button.
	 */
	public CircleButton shadowColorButton;
	/**
	 * Text colour button that currently shows the border drawable. applycolor manages it the same
	 * way applyShadowColor manages shadowColorButton.
	 */
	public CircleButton textColorButton;
	/**
	 * Font button that currently shows font_border. applyFonts and clearSelectionHighlights set
	 * its background resource back to 0 before any new selection.
	 */
	public Button selectedFontButton;
	public Dialog dialog;
	public RecyclerView fontList;
	public ImageView imageView;
	public ThumbnailAdapter fontAdapter;
	public ArrayList pendingItems;
	public ProgressDialog progressDialog;
	public BitmapStickerView stickerOverlay;
	/**
	 * Bitmap rendered from the edit panel by saveImage just before the save task starts. onDestroy
	 * recycles it.
	 */
	public Bitmap sharedBitmap;
	public RelativeLayout menuLayout;
	/**
	 * Typeface of the current text. applyFonts sets it when a font is picked and
	 * refreshAlignmentState reads it from the sticker. apply_format reapplies it with BOLD or
	 * NORMAL, so bold toggling keeps the chosen font.
	 */
	public Typeface currentTypeface;
	public AdView adView;
	/**
	 * Starts as the decoded file and is then replaced by the scaled copy shown in imageView.
	 * onDestroy recycles it.
	 */
	public Bitmap baseBitmap;
	public ImageButton addTextButton;
	public ImageButton saveButton;
	public ImageButton textTabButton;
	public ImageButton closeButton;
	public TextView toolLabel;
	public TextView saveLabel;
	public TextView label_textTab_btn;
	public RelativeLayout editLayout;
	public ArrayList stickerList;
	public StickerTextDialog textInputDialog;
	public LinearLayout colorPanel;
	public RelativeLayout alignPanel;
	public ImageButton boldButton;
	public ImageButton underlineButton;
	public ImageButton alignLeftButton;
	public ImageButton alignRightButton;
	public ImageButton alignCenterButton;
	public SeekBar sizeSeekBar;
	public SeekBar shadowSeekBar;
	public ImageButton labela;
	public ImageButton color_colorPanel_btn;
	public ImageButton shadow_btn;
	public ImageButton setspace_btn;
	public ImageButton flipButton;
	public HorizontalScrollView fontScroll;
	public HorizontalScrollView styleScroll;
	public HorizontalScrollView colorScroll;
	public RelativeLayout shadowPanel;
	public RelativeLayout sizePanel;
	public RelativeLayout exit_maincanvas_btn;
	public TextView labelAlign;
	public TextView labelColor;
	public Uri imageUri = null;
	/**
	 * Second argument to every setShadowColor call. It starts at 0 and this class only reads it.
	 */
	public int shadowAlpha = 0;
	/**
	 * 1 while bold is on and 0 otherwise. applyFonts reads it so that a newly picked font keeps
	 * the bold style.
	 */
	public int boldFlag = 0;
	/**
	 * While true, apply_format ignores taps on the underline button.
	 */
	public boolean underlineLocked = false;
	public int fontSize = 10;
	/**
	 * Bold toggle state used by apply_format. It flips together with boldFlag, true while boldFlag
	 * is 1.
	 */
	public boolean bold_no = false;

	// Lets helper classes run the default back behaviour, which onBackPressed() itself never does.
	public static void callSuperBackPressed(StickerAndTextViewActivity activity) {
		// Goes through the private superBackPressed, since super.onBackPressed() can only be
		// called from inside this class.
		activity.superBackPressed();
	}

	/**
	 * Returns true as soon as any network reports CONNECTED. It returns false when the
	 * connectivity service or its network list is null, or when no network is connected.
	 */
	public final boolean isInternetAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int n = 0; n < info.length; n++) {
					if (info[n].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Drops the edit state of both the text sticker and the bitmap overlay, skipping whichever is
	 * null. It then returns the text-tab and add-text buttons and their labels to the app colour.
	 */
	public final void deselectStickers() {
		if (stickerView != null) {
			stickerView.setControlItemsHidden(true);
		}
		if (stickerOverlay != null) {
			stickerOverlay.setInEdit(false);
		}
		ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, textTabButton);
		ViewTintHelper.tintText(this, R.color.image_canvas_app_name, label_textTab_btn);
		ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, addTextButton);
		ViewTintHelper.tintText(this, R.color.image_canvas_app_name, toolLabel);
		ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, textTabButton);
		ViewTintHelper.tintText(this, R.color.image_canvas_app_name, label_textTab_btn);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById call below can find its views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sticker);
		menuLayout = (RelativeLayout) this.findViewById(R.id.layout_temp);
		// A null preferences object means no ConsentManager exists yet. In that case one is
		// created instead of loading ads, and no ads load on this pass.
		SharedPreferences prefs = ConsentManager.preferences;
		// Ads are only loaded once the user has accepted the consent dialog
		if (prefs != null) {
			if (prefs.getBoolean("consent", false) && isInternetAvailable()) {
				// Ads go on only when consent was given and a network is connected; otherwise this
				// flag is left as it was.
				AdConfig.isProVersion = false;
				System.out.println("!!!!!!!!!!! ------------------------ ");

				// A native ad already cached in HalloweenApplication is shown straight away.
				// Without one, a NativeAdLoader is created for this activity instead.
				if (HalloweenApplication.nativeAd != null) {
					try {
						// Each asset view is registered with the NativeAdView before it is filled,
						// so the ad SDK can track clicks and impressions on those views.
						FrameLayout ad_layout = (FrameLayout) findViewById(R.id.homepage_nativeAd_Layout);
						NativeAdView adView = (NativeAdView) getLayoutInflater()
								.inflate(R.layout.gallery_ad_admob, null);
						if (ad_layout != null && adView != null) {
							NativeAdInfo nativeAd = HalloweenApplication.nativeAd;
							adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
							adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
							adView.setBodyView(adView.findViewById(R.id.ad_body));
							adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
							adView.setIconView(adView.findViewById(R.id.ad_app_icon));
							adView.setPriceView(adView.findViewById(R.id.ad_price));
							adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
							adView.setStoreView(adView.findViewById(R.id.ad_store));
							adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
							((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
							// Missing optional assets are set INVISIBLE, which keeps their layout
							// space. Only the icon below uses GONE, which removes it from the
							// layout.
							if (nativeAd.getBody() == null) {
								adView.getBodyView().setVisibility(View.INVISIBLE);
							} else {
								adView.getBodyView().setVisibility(View.VISIBLE);
								((TextView) adView.getBodyView()).setText(nativeAd.getBody());
							}
							if (nativeAd.getCallToAction() == null) {
								adView.getCallToActionView().setVisibility(View.INVISIBLE);
							} else {
								adView.getCallToActionView().setVisibility(View.VISIBLE);
								((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
							}
							// The icon is read through the yc and xc types; a null icon removes
							// the icon view.
							xc icon = ((yc) nativeAd).c;
							if (icon == null) {
								adView.getIconView().setVisibility(View.GONE);
							} else {
								((ImageView) adView.getIconView()).setImageDrawable(icon.b);
								adView.getIconView().setVisibility(View.VISIBLE);
							}
							if (nativeAd.getPrice() == null) {
								adView.getPriceView().setVisibility(View.INVISIBLE);
							} else {
								adView.getPriceView().setVisibility(View.VISIBLE);
								((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
							}
							if (nativeAd.getStore() == null) {
								adView.getStoreView().setVisibility(View.INVISIBLE);
							} else {
								adView.getStoreView().setVisibility(View.VISIBLE);
								((TextView) adView.getStoreView()).setText(nativeAd.getStore());
							}
							if (nativeAd.getStarRating() == null) {
								adView.getStarRatingView().setVisibility(View.INVISIBLE);
							} else {
								((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
								adView.getStarRatingView().setVisibility(View.VISIBLE);
							}
							if (nativeAd.getAdvertiser() == null) {
								adView.getAdvertiserView().setVisibility(View.INVISIBLE);
							} else {
								((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
								adView.getAdvertiserView().setVisibility(View.VISIBLE);
							}
							// The ad object is attached only after every asset view is registered
							// and filled.
							adView.setNativeAd(nativeAd);
							// Clearing the container first keeps a single ad in it when the screen
							// is built again.
							ad_layout.removeAllViews();
							ad_layout.addView(adView);
						}
					} catch (Exception ex) {
					}
				} else {
					System.out.println("!!!!!!!!!!! Admob Ad NOT  loded in imageselection ");
					new NativeAdLoader(StickerAndTextViewActivity.this);
				}
				// A preloader is started only while HalloweenApplication has no adsHelper.
				if (HalloweenApplication.adsHelper == null) {
					new AdPreloader(StickerAndTextViewActivity.this, 2);
				}

				// This adView field is the banner view; the NativeAdView above is a separate local
				// variable with the same name. The banner request is built from E1.f_2(4) and
				// E1.g_2.
				adView = (AdView) this.findViewById(R.id.adView_calender_activity);
				E1.f_2 builder = new E1.f_2(4);
				E1.g_2 adRequest = new E1.g_2(builder);
				adView.a(adRequest);
			}
		} else {
			new ConsentManager((Context) StickerAndTextViewActivity.this);
		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Both lists start empty on each creation; stickerList is set again further down.
		pendingItems = new ArrayList();
		stickerList = new ArrayList();

		hintText = (TextView) findViewById(R.id.text_editor_hint_label);
		// The same brush-script asset is used again on the BOD_I font button.
		final Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
		hintText.setTypeface(myTypeface);
		textTabButton = (ImageButton) findViewById(R.id.addTextBtn);
		label_textTab_btn = (TextView) findViewById(R.id.label_textTab_btn);
		imageView = (ImageView) findViewById(R.id.main_canvas_image);
		addTextButton = (ImageButton) findViewById(R.id.add_text_btn);
		exit_maincanvas_btn = (RelativeLayout) findViewById(R.id.exit_maincanvas_btn);
		saveButton = (ImageButton) findViewById(R.id.maincanvas_savebtn);
		toolLabel = (TextView) findViewById(R.id.toolLabel);
		saveLabel = (TextView) findViewById(R.id.saveLabel);
		closeButton = (ImageButton) findViewById(R.id.exit_maincanvas_button);
		fontList = (RecyclerView) findViewById(R.id.fontList);
		editLayout = (RelativeLayout) findViewById(R.id.edit_panel);

		// Builds the full-screen text-entry dialog by hand: it sets the prefs name and context,
		// sets its layout, and then looks up its buttons and edit text, so these steps must stay
		// in this order.
		textInputDialog = new StickerTextDialog(StickerAndTextViewActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		textInputDialog.prefsName = "TextViewData";
		textInputDialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		textInputDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		textInputDialog.context = StickerAndTextViewActivity.this;
		textInputDialog.setContentView(R.layout.custom_dialog_main);
		textInputDialog.cancelButton = (ImageButton) textInputDialog.findViewById(R.id.cancel);
		textInputDialog.okButton = (ImageButton) textInputDialog.findViewById(R.id.ok);
		textInputDialog.editText = (EditText) textInputDialog.findViewById(R.id.bottom_edit_text);

		// show the keyboard as soon as the text dialog opens
		textInputDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// The input manager comes from the dialog's own context, and the keyboard is forced open
		// against the edit text's window token.
		textInputDialog.inputMethodManager = (InputMethodManager) textInputDialog
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		textInputDialog.inputMethodManager.toggleSoftInputFromWindow(
				textInputDialog.editText.getApplicationWindowToken(),
				InputMethodManager.SHOW_FORCED, 0);
		textInputDialog.editText.requestFocus();

		// Index 0 picks the dialog's focus behaviour inside FocusChangeDispatcher.
		textInputDialog.editText.setOnFocusChangeListener(new FocusChangeDispatcher(textInputDialog, 0));

		textInputDialog.editText.requestFocus();
		textInputDialog.editText.setPressed(true);

		// Puts the cursor after any text already in the field, for example after the fifth
		// character of a five-letter word.
		textInputDialog.editText.setSelection(textInputDialog.editText.getText().length());
		// OK saves the typed text through SaveTextClickListener, and cancel goes to
		// ClearTextClickListener; both receive the dialog.
		textInputDialog.okButton
				.setOnClickListener(new SaveTextClickListener(textInputDialog));

		textInputDialog.cancelButton.setOnClickListener(new ClearTextClickListener(
				textInputDialog));
		textInputDialog.editText.setHint("Comment.........");

		// Registers this instance globally for other classes. onDestroy clears it only if no newer
		// instance has replaced it.
		HalloweenApplication.stickerActivity = this;

		CircleButton colorButton = (CircleButton) findViewById(R.id.Yellow);

		stickerList = new ArrayList();
		alignPanel = (RelativeLayout) findViewById(R.id.allignPanel);
		labela = (ImageButton) findViewById(R.id.labela);
		color_colorPanel_btn = (ImageButton) findViewById(R.id.color_colorPanel_opacity);
		shadow_btn = (ImageButton) findViewById(R.id.shadow_btn);
		setspace_btn = (ImageButton) findViewById(R.id.setspace_btn);
		flipButton = (ImageButton) findViewById(R.id.flip_btn);

		labelAlign = (TextView) findViewById(R.id.alignLabel_shapeBtn);
		labelColor = (TextView) findViewById(R.id.label_color_colorPanel_btn);
		labelShadow = (TextView) findViewById(R.id.label_shadow_btn);
		labelStyle = (TextView) findViewById(R.id.label_setspace_btn);
		labelSpacing = (TextView) findViewById(R.id.label_spacing_btn);
		fontScroll = (HorizontalScrollView) findViewById(R.id.fontScroller);
		styleScroll = (HorizontalScrollView) findViewById(R.id.styleScroller);
		colorPanel = (LinearLayout) findViewById(R.id.linearLayout9);
		colorScroll = (HorizontalScrollView) findViewById(R.id.scroll_color);
		shadowPanel = (RelativeLayout) findViewById(R.id.shadowPanel);
		sizePanel = (RelativeLayout) findViewById(R.id.sizePanel);
		sizeSeekBar = (SeekBar) findViewById(R.id.sizeSeekBar);
		shadowSeekBar = (SeekBar) findViewById(R.id.shadowSeekBar);
		alignLeftButton = (ImageButton) findViewById(R.id.align_left_btn);
		alignRightButton = (ImageButton) findViewById(R.id.align_right_btn);
		alignCenterButton = (ImageButton) findViewById(R.id.align_center_btn);
		boldButton = (ImageButton) findViewById(R.id.bold_btn);
		underlineButton = (ImageButton) findViewById(R.id.underline_btn);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		float displayDensity = metrics.density;

		// The extra names a directory, and the photo is always read from temp_img.png inside it.
		String prevActivityBundle = getIntent().getStringExtra("imageToShare-uri");
		Uri.parse(prevActivityBundle);
		try {
			// A missing or unreadable file leaves baseBitmap null, and the screen closes below.
			File f = new File(prevActivityBundle, "temp_img.png");
			FileInputStream in = new FileInputStream(f);
			baseBitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returning here skips all view wiring below. onDestroy still runs and clears the
		// registration made above.
		if (baseBitmap == null) {
			finish();
			return;
		}

		// fit the image into the screen area above the toolbars, keeping its aspect ratio
		Bitmap sourceBitmap = baseBitmap;
		// Fits the image into the full width and the screen height minus 120dp, using the smaller
		// scale factor. For example, on a 1080x2340 screen at density 3 the box is 1080x1980. A
		// 4000x3000 photo then gives factors 0.27 and 0.66 and ends up 1080x810. A 500x400 photo
		// is scaled up by 2.16 to 1080x864.
		int bmpHeight = (int) (height - displayDensity * 120.0f);
		int currentBitmapWidth = sourceBitmap.getWidth();
		int currentBitmapHeight = sourceBitmap.getHeight();
		float newWidth = width;
		float newHeight = bmpHeight;
		if (currentBitmapHeight != bmpHeight || currentBitmapWidth != width) {
			float multFactor = newWidth / currentBitmapWidth;
			float heightFactor = newHeight / currentBitmapHeight;
			// Keeps the smaller factor so that both sides fit; on a tie the height factor is used.
			if (!(multFactor < heightFactor)) {
				multFactor = heightFactor;
			}
			newHeight = currentBitmapHeight * multFactor;
			newWidth = currentBitmapWidth * multFactor;
		}
		// The float sizes are cut to whole pixels here, so a side may come out one pixel short.
		baseBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) newWidth, (int) newHeight, true);
		System.out.println("##############################" + baseBitmap.getWidth());
		System.out.println("##############################" + baseBitmap.getHeight());
		imageView.setImageBitmap(baseBitmap);

		// This is the same edit_panel view as editLayout.
		canvasLayout = (RelativeLayout) findViewById(R.id.edit_panel);

		// Sizing the panel to exactly the scaled bitmap and centring it means touches and the
		// saved render cover only the picture.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				baseBitmap.getWidth(), baseBitmap.getHeight());
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		canvasLayout.setLayoutParams(params);

		// Touches on the panel go to CanvasTouchListener, built with 2 and this activity.
		canvasLayout.setOnTouchListener(new CanvasTouchListener(2, this));

		// each call puts a font on one button and returns the next button of the list
		Button fontButton = (Button) findViewById(R.id.collegeName_font_2);
		// Each font file goes to the button returned by the previous call, starting with
		// collegeName_font_2 and ending with f16 just below. applyFonts maps the same ids to the
		// same files, so the two lists must be changed together.
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/ALGER.TTF", fontButton, R.id.arial_bold);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/arialbd.ttf", fontButton, R.id.arizona_regular);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/arizonia_regular_0.ttf", fontButton, R.id.BACK_TO_BLACK_DEMO_REGULAR);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF", fontButton, R.id.BELL);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/BELL.TTF", fontButton, R.id.BELLB);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/BELLB.TTF", fontButton, R.id.BELLI);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/BELLI.TTF", fontButton, R.id.bernhc);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/bernhc.TTF", fontButton, R.id.broadw);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/broadw.TTF", fontButton, R.id.BOD_I);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/brushsci.TTF", fontButton, R.id.NOU_0001);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/castelar.TTF", fontButton, R.id.dancingScript);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/dancingScript-Regular.otf", fontButton, R.id.forte);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/forte.TTF", fontButton, R.id.Hugs____Kisses_xoxo_Demo);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/Hugs & Kisses xoxo Demo.ttf", fontButton, R.id.magnet);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/magnet.TTF", fontButton, R.id.misteral);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/misteral.TTF", fontButton, R.id.rage);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/rage.TTF", fontButton, R.id.SCRIPTBL);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/SCRIPTBL.TTF", fontButton, R.id.showg);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/showg.TTF", fontButton, R.id.Sofia_Regular);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/Sofia-Regular.otf", fontButton, R.id.ufonts_com_matura_mt_script_capitals);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/ufonts.com_matura-mt-script-capitals.ttf", fontButton, R.id.VINERITC);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/VINERITC.TTF", fontButton, R.id.VIVALDII);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/VIVALDII.TTF", fontButton, R.id.VLADIMIR);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/VLADIMIR.TTF", fontButton, R.id.harangton);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/harangton.TTF", fontButton, R.id.GIGI);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/GIGI.TTF", fontButton, R.id.Mathlete_Bulky);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/Mathlete-Bulky.otf", fontButton, R.id.MTCORSVA);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/MTCORSVA.TTF", fontButton, R.id.NIAGENG);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/NIAGENG.TTF", fontButton, R.id.BOD_BLAR);
		fontButton = (Button) StyleHelper.setFontAndFindNext(this, "fonts/BOD_BLAR.TTF", fontButton, R.id.f16);
		fontButton.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/mtscriptcapitals.ttf"));

		// Every toolbar button gets a listener object that holds this activity and works through
		// its public fields and methods.
		textTabButton.setOnClickListener(new ToggleAnimatedPanelClickListener(this));
		saveButton.setOnClickListener(new SaveImageClickListener(StickerAndTextViewActivity.this));
		findViewById(R.id.back_btn).setOnClickListener(new ExitClickListener(StickerAndTextViewActivity.this));
		findViewById(R.id.hide_topbar_btn).setOnClickListener(new HideTopBarClickListener(StickerAndTextViewActivity.this));
		addTextButton.setOnClickListener(new AddTextClickListener(StickerAndTextViewActivity.this));
		closeButton.setOnClickListener(new ShowDialogClickListener(StickerAndTextViewActivity.this));

		flipButton.setOnClickListener(new TogglePanelClickListener(this));
		shadow_btn.setOnClickListener(new StickerToolbarClickListener(this));
		labela.setOnClickListener(new TextToolbarClickListener(this));
		color_colorPanel_btn.setOnClickListener(new ExtraToolbarClickListener(this));
		setspace_btn.setOnClickListener(new TextAddClickListener(this));

		// SRC_IN tints both the bar track and the thumb in the app colour while keeping their
		// shapes.
		shadowSeekBar.getProgressDrawable().setColorFilter(
				getResources().getColor(R.color.image_canvas_app_name),
				PorterDuff.Mode.SRC_IN);
		shadowSeekBar.getThumb().setColorFilter(
				getResources().getColor(R.color.image_canvas_app_name),
				PorterDuff.Mode.SRC_IN);
		// The second argument tells StickerTextSeekListener which bar it serves: 0 for the shadow
		// bar and 1 for the size bar.
		shadowSeekBar.setOnSeekBarChangeListener(new StickerTextSeekListener(
				this, 0));
		sizeSeekBar.getProgressDrawable().setColorFilter(
				getResources().getColor(R.color.image_canvas_app_name),
				PorterDuff.Mode.SRC_IN);
		sizeSeekBar.getThumb().setColorFilter(
				getResources().getColor(R.color.image_canvas_app_name),
				PorterDuff.Mode.SRC_IN);
		sizeSeekBar.setOnSeekBarChangeListener(new StickerTextSeekListener(
				this, 1));
		alignLeftButton.setOnClickListener(new AlignLeftClickListener(this));
		alignRightButton.setOnClickListener(new AlignRightClickListener(this));
		alignCenterButton.setOnClickListener(new AlignCenterClickListener(this));
		boldButton.setOnClickListener(new FormatClickListener(this));
		underlineButton.setOnClickListener(new StrikeThroughClickListener(this));

		// Fills fontList as a three-column grid from a ThumbnailAdapter built with mode 1.
		fontAdapter = new ThumbnailAdapter(this, this, 1);
		int numColumns = 3;
		GridLayoutManager layoutManager = new GridLayoutManager(this, numColumns);
		fontList.setLayoutManager(layoutManager);
		fontList.setAdapter(fontAdapter);
	}


	@Override
	public final void onDestroy() {
		// Bitmaps are recycled and their fields set to null so that nothing later draws a recycled
		// bitmap.
		if (baseBitmap != null) {
			baseBitmap.recycle();
			baseBitmap = null;
		}
		if (sharedBitmap != null) {
			sharedBitmap.recycle();
			sharedBitmap = null;
		}
		// These finalization and gc calls are only hints to the runtime and free nothing by
		// themselves.
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
		try {
			// Removes the cache directory itself as well as its contents. Any failure is ignored
			// so that teardown carries on.
			deleteRecursively(getCacheDir());
		} catch (Exception e) {
		}
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		// The statics set in onCreate are released, unless a newer instance has set them since.
		if (HalloweenApplication.stickerActivity == this) {
			HalloweenApplication.stickerActivity = null;
			canvasLayout = null;
			stickerView = null;
		}
		super.onDestroy();
	}

	/**
	 * Turns the save button and its label white, then renders the edit panel and starts the save
	 * task.
	 */
	public void saveImage(View savedBtn) {
		ViewTintHelper.tintImage(this, R.color.white, saveButton);
		saveLabel.setTextColor(getResources().getColor(R.color.white));
		final View rl = findViewById(R.id.edit_panel);
		rl.setDrawingCacheEnabled(true);
		// The cache bitmap is copied before the cache is disabled, because disabling it frees that
		// bitmap. The copy is used here only for its width and height.
		Bitmap bmp = Bitmap.createBitmap(rl.getDrawingCache());
		rl.setDrawingCacheEnabled(false);
		final Bitmap finalBitmap = Bitmap.createBitmap(bmp.getWidth(),
				bmp.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawing the panel into a fresh ARGB_8888 bitmap gives a render with an alpha channel,
		// independent of the drawing cache.
		rl.draw(new Canvas(finalBitmap));
		// sharedBitmap is set before the thread starts, so the render is in place when TaskRunner
		// runs with code 25.
		sharedBitmap = finalBitmap;
		Thread thread = new Thread(new TaskRunner(25, this));
		thread.start();
	}


	/**
	 * Sorts toolbar taps by view id. Bold toggles, underline is passed to the sticker unless
	 * underlineLocked is set, and the three align buttons set a Gravity; unknown ids do nothing.
	 */
	public void apply_format(View v)
	{
		if (stickerView == null)
			return;
		switch (v.getId())
		{
			case R.id.bold_btn:
				// Bold uses bold_no as its toggle. boldFlag is kept in step so that applyFonts can
				// reapply the style when the font changes.
				if (!bold_no) {
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
					boldFlag = 1;
					ViewTintHelper.tintImage(this, R.color.white, boldButton);
					bold_no = true;
					System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 1");
				}
				else
				{
					bold_no = false;
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
					boldFlag = 0;
					ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, boldButton);
					System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 2");
				}
				break;

			case R.id.underline_btn:
				if (!underlineLocked)
				{
					// The sticker receives the button itself, so the on/off look of underline is
					// handled inside setUnderline.
					stickerView.setUnderline(underlineButton);
				}
				break;

			case R.id.align_left_btn:
				stickerView.setText_Allignment(Gravity.LEFT);
				break;

			case R.id.align_center_btn:
				stickerView.setText_Allignment(Gravity.CENTER);
				break;

			case R.id.align_right_btn:
				stickerView.setText_Allignment(Gravity.RIGHT);
				break;

			default:
				return;
		}
	}

	/**
	 * Sets the sticker's shadow colour from a fixed table keyed by view id, always with
	 * shadowAlpha. The id names do not give the colour; shadow_black, for example, applies
	 * Color.WHITE, so this switch is the only reference.
	 */
	public void applyShadowColor(View v) {
		if (stickerView == null)
			return;
		switch (v.getId()) {
			case R.id.shadow_black: {
				stickerView.setShadowColor(Color.WHITE, shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.shadow_white: {
				stickerView.setShadowColor(Color.parseColor("#d50000"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.orange: {
				stickerView.setShadowColor(Color.parseColor("#18FFFF"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.fuchsia: {
				stickerView.setShadowColor(Color.parseColor("#1E32F7"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.bg: {
				stickerView.setShadowColor(Color.parseColor("#BA68C8"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.chocolat: {
				stickerView.setShadowColor(Color.parseColor("#FF5722"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.forestgreen: {
				stickerView.setShadowColor(Color.parseColor("#055008"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.navy: {
				stickerView.setShadowColor(Color.parseColor("#045392"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.teal: {
				stickerView.setShadowColor(Color.parseColor("#07AEC4"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.cream: {
				stickerView.setShadowColor(Color.parseColor("#000000"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.yellow: {
				stickerView.setShadowColor(Color.parseColor("#CEB903"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.royal: {
				stickerView.setShadowColor(Color.parseColor("#043B66"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.darkgray: {
				stickerView.setShadowColor(Color.parseColor("#424242"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.iceberg: {
				stickerView.setShadowColor(Color.parseColor("#9E9E9E"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.hibiscus: {
				stickerView.setShadowColor(Color.parseColor("#E91E63"), shadowAlpha);
				if (shadowColorButton != null) {
					shadowColorButton.setBackgroundResource(0);
				}
				break;
			}
			// An unknown id returns before the highlight moves, so the previously bordered button
			// stays selected.
			default:
				return;
		}

		// Every id handled above must belong to a CircleButton, or this cast fails.
		shadowColorButton = (CircleButton) v;
		shadowColorButton.setBackgroundResource(R.drawable.border);
	}

	/**
	 * Sets the sticker's text colour from a fixed table keyed by view id, using either opaque argb
	 * values or hex strings. As with the shadow table, the id names are not the colours; NavyBlue,
	 * for example, applies argb(255, 255, 0, 0).
	 */
	public void applycolor(View v) {
		if (stickerView == null)
			return;
		switch (v.getId()) {
			case R.id.lightcoral: {
				stickerView.setTextColor(Color.argb(255, 198, 113, 113));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.tomato: {
				stickerView.setTextColor(Color.argb(255, 255, 165, 0));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.malachite: {
				stickerView.setTextColor(Color.parseColor("#2e9f83"));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.moss: {
				stickerView.setTextColor(Color.parseColor("#666633"));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.maize: {
				stickerView.setTextColor(Color.parseColor("#ffcc66"));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.sapphire: {
				stickerView.setTextColor(Color.parseColor("#006699"));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.wintersky: {
				stickerView.setTextColor(Color.parseColor("#f58996"));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.wine: {
				stickerView.setTextColor(Color.parseColor("#900c3e"));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.white: {
				stickerView.setTextColor(Color.parseColor("#FFFFFF"));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.black: {
				stickerView.setTextColor(Color.parseColor("#000000"));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.Yellow: {
				stickerView.setTextColor(Color.argb(255, 255, 255, 0));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.Red: {
				stickerView.setTextColor(Color.argb(255, 176, 23, 31));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.NavyBlue: {
				stickerView.setTextColor(Color.argb(255, 255, 0, 0));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.Cyan: {
				stickerView.setTextColor(Color.argb(255, 0, 255, 255));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.Blue: {
				stickerView.setTextColor(Color.parseColor("#1A37DF"));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.Magenta: {
				stickerView.setTextColor(Color.argb(255, 255, 0, 255));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.VioletRed: {
				stickerView.setTextColor(Color.argb(255, 142, 56, 142));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.SlateBlue: {
				stickerView.setTextColor(Color.argb(255, 113, 113, 198));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			case R.id.DarkKhaki: {
				stickerView.setTextColor(Color.argb(255, 142, 142, 56));
				if (textColorButton != null) {
					textColorButton.setBackgroundResource(0);
				}
				break;
			}
			default:
				return;
		}
		// Every id handled above must belong to a CircleButton, or this cast fails. An unknown id
		// has already returned, leaving the old highlight in place.
		textColorButton = (CircleButton) v;
		textColorButton.setBackgroundResource(R.drawable.border);
	}


	/**
	 * Loads the typeface asset for the tapped font button, creating a new Typeface on every tap.
	 * It applies the font as BOLD when boldFlag is 1 and NORMAL otherwise, then moves font_border
	 * to the tapped button; an unknown id returns with no change.
	 */
	public void applyFonts(View v)
	{
		switch (v.getId())
		{
			case R.id.collegeName_font_2:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
				System.out.println("RTERYYHTJ" + boldFlag);
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.BOD_I:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.NOU_0001:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.dancingScript:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.forte:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.Hugs____Kisses_xoxo_Demo:
				currentTypeface = Typeface.createFromAsset(getAssets(),
						"fonts/Hugs & Kisses xoxo Demo.ttf");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.magnet:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.misteral:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.rage:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.arial_bold:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.SCRIPTBL:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.showg:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.Sofia_Regular:
				currentTypeface = Typeface.createFromAsset(getAssets(),
						"fonts/Sofia-Regular.otf");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.ufonts_com_matura_mt_script_capitals:
				currentTypeface = Typeface.createFromAsset(getAssets(),
						"fonts/ufonts.com_matura-mt-script-capitals.ttf");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.VINERITC:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.VIVALDII:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.VLADIMIR:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.harangton:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.GIGI:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.arizona_regular:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.Mathlete_Bulky:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.MTCORSVA:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.NIAGENG:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.BOD_BLAR:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.f16:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.BACK_TO_BLACK_DEMO_REGULAR:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.BELL:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null)
				{
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.BELLB:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.BELLI:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.bernhc:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			case R.id.broadw:
				currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
				if (boldFlag == 1)
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.BOLD);
				}
				else
				{
					stickerView.setTypefaceStyle(currentTypeface, Typeface.NORMAL);
				}
				if (selectedFontButton != null) {
					selectedFontButton.setBackgroundResource(0);
				}
				break;

			default:
				return;
		}
		// Every id handled above must belong to a Button, which holds for the buttons set up by
		// the StyleHelper chain in onCreate.
		selectedFontButton = (Button) v;
		selectedFontButton.setBackgroundResource(R.drawable.font_border);
	}

	@Override
	public final void onBackPressed() {
		// Cache cleanup runs on every back press, not only when the screen closes, and its
		// failures are ignored.
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
		try
		{
			deleteRecursively(getCacheDir());
		}
		catch (Exception e)
		{
		}
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();

		// Ends any edit on the overlay. If a text sticker exists, its controls, option highlights,
		// scroll panels and align panel are hidden as well.
		if (stickerOverlay != null)
		{
			stickerOverlay.setInEdit(false);
		}
		if (stickerView != null)
		{
			stickerView.setControlItemsHidden(true);
			clearSelectionHighlights();
			hideScrollPanels();
			alignPanel.setVisibility(View.INVISIBLE);
			ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, addTextButton);
			ViewTintHelper.tintText(this, R.color.image_canvas_app_name, toolLabel);
		}
		// the back key only closes panels; leaving the screen goes through callSuperBackPressed
		if (fontList.getVisibility() == View.VISIBLE)
		{
			fontList.setVisibility(View.INVISIBLE);
			ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, textTabButton);
			ViewTintHelper.tintText(this, R.color.image_canvas_app_name, label_textTab_btn);
		}
		else if (menuLayout.getVisibility() == View.VISIBLE)
		{
			menuLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			menuLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Deletes depth-first, children before their directory. It returns false at the first child
	 * that cannot be deleted, leaving the remaining entries in place. A null or missing path also
	 * returns false.
	 */
	public final boolean deleteRecursively(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursively(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
			// The directory is deleted only after all its children are gone, since a directory
			// that still has entries cannot be deleted.
			return dir.delete();
		}
		if (dir != null && dir.isFile()) {
			return dir.delete();
		}
		return false;
	}

	/**
	 * Brings the toolbar into line with the selected sticker. It resets the three align buttons,
	 * then lights the one matching the sticker's value: 1 right, 2 centre, 3 left, and 0 or any
	 * other value none. It then copies the typeface, underline, bold, size and shadow state from
	 * the sticker.
	 */
	public final void refreshAlignmentState() {
		ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, alignLeftButton);
		ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, alignCenterButton);
		ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, alignRightButton);
		int allign = stickerView.getAllignmentIntValue();
		System.out.println("getting align val" + allign);
		switch (allign) {
			case 0:
				break;

			case 1:
				ViewTintHelper.tintImage(this, R.color.white, alignRightButton);
				break;

			case 2:
				ViewTintHelper.tintImage(this, R.color.white, alignCenterButton);
				break;

			case 3:
				ViewTintHelper.tintImage(this, R.color.white, alignLeftButton);
				break;

			default:
				ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, alignLeftButton);
				ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, alignCenterButton);
				ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, alignRightButton);
				break;
		}

		StickerTextView tsText = stickerView;
		if (tsText != null) {
			currentTypeface = tsText.getTypefaceFonts();
			// The underline button is lit when getUnderlineFind() returns 0 and dimmed for any
			// other value.
			if (stickerView.getUnderlineFind() == 0) {
				ViewTintHelper.tintImage(this, R.color.white, underlineButton);
			} else {
				ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, underlineButton);
			}
			if (stickerView.getFonttype()) {
				ViewTintHelper.tintImage(this, R.color.white, boldButton);
			} else {
				ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, boldButton);
			}
			// The text size is cut to an int for the bar. setProgress also calls the seek
			// listeners (with fromUser false) when the value changes.
			sizeSeekBar.setProgress((int) stickerView.getTextSize());
			shadowSeekBar.setProgress(stickerView.getShadowWidth());
		}
	}

	/**
	 * INVISIBLE hides all six option panels but keeps their layout space, so nothing around them
	 * moves.
	 */
	public final void hideScrollPanels() {
		fontScroll.setVisibility(View.INVISIBLE);
		styleScroll.setVisibility(View.INVISIBLE);
		colorPanel.setVisibility(View.INVISIBLE);
		colorScroll.setVisibility(View.INVISIBLE);
		shadowPanel.setVisibility(View.INVISIBLE);
		sizePanel.setVisibility(View.INVISIBLE);
	}

	/**
	 * Clears the selected font border and returns every option label and button on the text
	 * toolbar to the app colour.
	 */
	public final void clearSelectionHighlights() {
		if (selectedFontButton != null) {
			selectedFontButton.setBackgroundResource(0);
		}
		ViewTintHelper.tintText(this, R.color.image_canvas_app_name, labelAlign);
		ViewTintHelper.tintText(this, R.color.image_canvas_app_name, labelColor);
		ViewTintHelper.tintText(this, R.color.image_canvas_app_name, labelShadow);
		ViewTintHelper.tintText(this, R.color.image_canvas_app_name, labelStyle);
		ViewTintHelper.tintText(this, R.color.image_canvas_app_name, labelSpacing);
		ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, flipButton);
		ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, shadow_btn);
		ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, labela);
		ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, color_colorPanel_btn);
		ViewTintHelper.tintImage(this, R.color.image_canvas_app_name, setspace_btn);
	}

	/**
	 * Runs the default back behaviour, which onBackPressed above never calls; callSuperBackPressed
	 * is the only route to it.
	 */
	private void superBackPressed() {
		super.onBackPressed();
	}

}
