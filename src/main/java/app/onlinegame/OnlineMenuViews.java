/*
 * Gathers the online menu's background, sign-in layout, button layout and six text views from one
 * of two generated bindings, then gives all six texts the same size. Both bindings expose matching
 * views under similar names, so users of this class see one set of fields whichever layout was
 * inflated.
 */
package app.onlinegame;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.ResultRowViews;
import app.ui.binding.RoundResultViews;

public final class OnlineMenuViews {
	/**
	 * The flag passed in as large, which selects 19 dp text instead of 17 dp.
	 */
	public final boolean largeText;

	public final ImageView background;
	public final LinearLayout signInLayout;
	public final TextView signinText;
	public final LinearLayout buttonLayout;
	public final TextView startGameText;
	public final TextView inviteText;
	public final TextView resultsText;
	public final TextView myResultText;
	public final TextView signOutView;

	public OnlineMenuViews(ResultRowViews oneRowBinding, RoundResultViews fullscreenBinding, boolean large)  {
		largeText = large;
		// Assigned in both branches so that signOutView, a final field, can be set once after
		// them.
		TextView signoutTxt;
		// The landscape binding is used when no portrait binding is given
		if (oneRowBinding != null) {
			// The views map by position: rightIcon becomes the background, middleLayout the
			// sign-in layout, leftLabel the sign-in text and bottomLayout the button layout.
			// topLeftLabel is start game, bottomLeftLabel invite, centerLabel results,
			// bottomRightLabel my result and rightLabel sign out.
			ImageView imageView = oneRowBinding.rightIcon;
			Intrinsics.checkNotNullExpressionValue(imageView, "binding.onlineMenuBg");
			background = imageView;
			LinearLayout linearLayout = oneRowBinding.middleLayout;
			Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.onlineGameSigninLayout");
			signInLayout = linearLayout;
			TextView textView = oneRowBinding.leftLabel;
			Intrinsics.checkNotNullExpressionValue(textView, "binding.onlineGameSignin");
			signinText = textView;
			LinearLayout linearLayout2 = oneRowBinding.bottomLayout;
			Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.onlineGameButtonLayout");
			buttonLayout = linearLayout2;
			TextView textView2 = oneRowBinding.topLeftLabel;
			Intrinsics.checkNotNullExpressionValue(textView2, "binding.onlineGameStartGame");
			startGameText = textView2;
			TextView textView3 = oneRowBinding.bottomLeftLabel;
			Intrinsics.checkNotNullExpressionValue(textView3, "binding.onlineGameInvite");
			inviteText = textView3;
			TextView textView4 = oneRowBinding.centerLabel;
			Intrinsics.checkNotNullExpressionValue(textView4, "binding.onlineGameResults");
			resultsText = textView4;
			TextView textView5 = oneRowBinding.bottomRightLabel;
			Intrinsics.checkNotNullExpressionValue(textView5, "binding.onlineGameMyresult");
			myResultText = textView5;
			TextView textView6 = oneRowBinding.rightLabel;
			Intrinsics.checkNotNullExpressionValue(textView6, "binding.onlineGameSignout");
			signoutTxt = textView6;
		} else {
			// Reached only when oneRowBinding is null; if fullscreenBinding is also null, this
			// line throws NullPointerException.
			Intrinsics.checkNotNull(fullscreenBinding);
			// Uses the same mapping as above, except that the sign-in layout is middle and the
			// button layout is bottom.
			ImageView imageView2 = fullscreenBinding.rightIcon;
			Intrinsics.checkNotNullExpressionValue(imageView2, "bindingLandscape!!.onlineMenuBg");
			background = imageView2;
			LinearLayout linearLayout3 = fullscreenBinding.middle;
			Intrinsics.checkNotNullExpressionValue(linearLayout3, "bindingLandscape.onlineGameSigninLayout");
			signInLayout = linearLayout3;
			TextView textView7 = fullscreenBinding.leftLabel;
			Intrinsics.checkNotNullExpressionValue(textView7, "bindingLandscape.onlineGameSignin");
			signinText = textView7;
			LinearLayout linearLayout4 = fullscreenBinding.bottom;
			Intrinsics.checkNotNullExpressionValue(linearLayout4, "bindingLandscape.onlineGameButtonLayout");
			buttonLayout = linearLayout4;
			TextView textView8 = fullscreenBinding.topLeftLabel;
			Intrinsics.checkNotNullExpressionValue(textView8, "bindingLandscape.onlineGameStartGame");
			startGameText = textView8;
			TextView textView9 = fullscreenBinding.bottomLeftLabel;
			Intrinsics.checkNotNullExpressionValue(textView9, "bindingLandscape.onlineGameInvite");
			inviteText = textView9;
			TextView textView10 = fullscreenBinding.centerLabel;
			Intrinsics.checkNotNullExpressionValue(textView10, "bindingLandscape.onlineGameResults");
			resultsText = textView10;
			TextView textView11 = fullscreenBinding.bottomRightLabel;
			Intrinsics.checkNotNullExpressionValue(textView11, "bindingLandscape.onlineGameMyresult");
			myResultText = textView11;
			TextView textView12 = fullscreenBinding.rightLabel;
			Intrinsics.checkNotNullExpressionValue(textView12, "bindingLandscape.onlineGameSignout");
			signoutTxt = textView12;
		}
		signOutView = signoutTxt;
		final float ts;
		// Sizes are in dp (unit 1 is COMPLEX_UNIT_DIP): 19 with large text, otherwise 17, applied
		// to all six texts alike.
		if (large) {
			ts = 19.0f;
		} else {
			ts = 17.0f;
		}
		signinText.setTextSize(1, ts);
		startGameText.setTextSize(1, ts);
		inviteText.setTextSize(1, ts);
		resultsText.setTextSize(1, ts);
		myResultText.setTextSize(1, ts);
		signOutView.setTextSize(1, ts);
	}

}
