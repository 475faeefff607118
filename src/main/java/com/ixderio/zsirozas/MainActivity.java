/*
 * Builds the app's main menu screen. onCreate inflates the layout, checks that every required view
 * exists and wraps them in a MainScreenViews. It then seeds several stored preferences with
 * defaults and forwards any deep-link extra to the online menu. onResume waits for the first
 * layout pass, then sizes and places the image, play buttons, icons and title by hand from the
 * root's measured width and height, picking one of two arrangements from the stored "zoldfelso"
 * value. mainView is assigned in onCreate and read in onResume, which the activity lifecycle calls
 * afterwards; the click handlers start the other screens.
 */
package com.ixderio.zsirozas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.base.MainScreenViews;
import app.ui.binding.SeatViews;
import app.deal.NoTouchListener;
import app.data.tables.PrefsHelper;

import com.ixderio.zsirozas.game.GameActivity;
import com.ixderio.zsirozas.onlinegame.OnlineMenuActivity;
import com.ixderio.zsirozas.rules.RulesActivity;
import com.ixderio.zsirozas.settings.SettingsActivity;
import com.ixderio.zsirozas.stat.StatisticsActivity;

import kotlin.text.StringsKt;

/**
 * Main screen. Here goes define if have to play in normal mode or in online mode,
 * else the rules, settings and statistics.
 */
@SuppressWarnings("ALL")
public final class MainActivity extends BaseActivity {

  /**
   * Base gap, in density-independent units, between the main image and the screen edge; it is
   * multiplied by density before use and doubled on screens whose aspect ratio falls at or below a
   * breakpoint.
   */
  private static final int EDGE_MARGIN = 24;

  /**
   * Aspect-ratio breakpoint (long side over short side) used by the non-"asz" arrangement; the
   * "asz" arrangement uses ASPECT_RATIO_BREAKPOINT_PHONE instead.
   */
  private static final float LANDSCAPE_ASPECT_RATIO = 1.57F;
  private static final double ASPECT_RATIO_BREAKPOINT_PHONE = 1.5;

  /**
   * Typed handles to the inflated views; set once in onCreate and used by every layout pass in
   * onResume.
   */
  private MainScreenViews mainView;


  /**
   * Inflates the layout without a parent and looks up each required view in turn. Before each
   * lookup it records that view's id in missingId, so if a lookup returns null the nesting stops
   * and the thrown NullPointerException names the first absent view. The root is cast to
   * RelativeLayout and passed twice to SeatViews.
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
    int missingId = R.id.main_image;
    SeatViews binding = null;
    ImageView mainImage = (ImageView) root.findViewById(R.id.main_image);
    if (mainImage != null) {
      missingId = R.id.main_rules_icon;
      ImageView rulesIcon = (ImageView) root.findViewById(R.id.main_rules_icon);
      if (rulesIcon != null) {
        RelativeLayout layout = (RelativeLayout) root;
        missingId = R.id.main_screen_play_multi_button;
        ImageView playMultiButton = (ImageView) root.findViewById(R.id.main_screen_play_multi_button);
        if (playMultiButton != null) {
          missingId = R.id.main_screen_play_normal_button;
          ImageView playNormalButton = (ImageView) root.findViewById(R.id.main_screen_play_normal_button);
          if (playNormalButton != null) {
            missingId = R.id.main_settings_icon;
            ImageView settingsIcon = (ImageView) root.findViewById(R.id.main_settings_icon);
            if (settingsIcon != null) {
              missingId = R.id.main_statistics_icon;
              ImageView statisticsIcon = (ImageView) root.findViewById(R.id.main_statistics_icon);
              if (statisticsIcon != null) {
                missingId = R.id.main_title;
                TextView title = (TextView) root.findViewById(R.id.main_title);
                if (title != null) {
                  missingId = R.id.main_zsirozas_bg;
                  ImageView zsirozasBg = (ImageView) root.findViewById(R.id.main_zsirozas_bg);
                  if (zsirozasBg != null) {
                    binding = new SeatViews(layout, mainImage, rulesIcon, layout, playMultiButton,
                            playNormalButton, settingsIcon, statisticsIcon, title, zsirozasBg);
                  }
                }
              }
            }
          }
        }
      }
    }
    // binding stays null only when some lookup failed; missingId then still holds the id of that
    // view.
    if (binding == null) {
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    mainView = new MainScreenViews(binding);
    // setContentView must come after the checks so that a missing view fails before the screen is
    // shown.
    setContentView(root);

    mainView.zsirozasBg.setImageResource(R.drawable.hatter_game);

    // Each default below is written only when the stored value reads back as -1 or an empty
    // string, so values already saved survive every launch.
    if (PrefsHelper.getEncryptedInt(this, "zoldnyolcas") == -1) {
      PrefsHelper.putEncryptedInt(this, "zoldnyolcas", 2);
    }

    if ("".equals(PrefsHelper.getEncryptedString(this, "zoldkiraly"))) {
      PrefsHelper.putEncryptedString(this, "zoldkiraly", "tiz");
    }
    // This key is stored with the plain accessors, not the encrypted ones, and its default comes
    // from a localized string resource.
    if ("".equals(PrefsHelper.getPlainString(this, "zoldalso"))) {
      String mGoldUnterName = getString(R.string.game_default_playername);
      PrefsHelper.putPlainString(this, "zoldalso", mGoldUnterName);
    }
    if ("".equals(PrefsHelper.getEncryptedString(this, "zoldkilences"))) {
      PrefsHelper.putEncryptedString(this, "zoldkilences", "asz");
    }
    if ("".equals(PrefsHelper.getEncryptedString(this, "tokkiraly"))) {
      PrefsHelper.putEncryptedString(this, "tokkiraly", "tiz");
    }
    if ("".equals(PrefsHelper.getEncryptedString(this, "tokasz"))) {
      PrefsHelper.putEncryptedString(this, "tokasz", "tiz");
    }
    if ("".equals(PrefsHelper.getEncryptedString(this, "zoldtizes"))) {
      PrefsHelper.putEncryptedString(this, "zoldtizes", "asz");
    }
    if (PrefsHelper.getEncryptedInt(this, "tokhetes") == -1) {
      PrefsHelper.putEncryptedInt(this, "tokhetes", 0);
    }

    // A null extra is turned into an empty string so the blank check covers both cases. A
    // non-blank value is forwarded under the same extra key to OnlineMenuActivity, which is
    // started on top; this activity is not finished, so it stays underneath.
    if (getIntent() != null) {
      String deepLinkParam = "DEEPLINK_EXTRA";
      String deepLink = getIntent().getStringExtra(deepLinkParam);
      if (deepLink == null) {
        deepLink = "";
      }
      if (!StringsKt.isBlank(deepLink)) {
        Intent intent;
        intent = new Intent(this, OnlineMenuActivity.class);
        intent.putExtra(deepLinkParam, deepLink);
        startActivity(intent);
      }
    }
  }

  /**
   * applyLocale runs on every resume, and a new one-shot global-layout listener is added each time
   * so the manual placement reruns with the current size. The listener removes itself first, so
   * the requestLayout at its end does not trigger it again.
   */
  @Override
  public void onResume() {
    super.onResume();
    applyLocale();
    mainView.mainScreenLayout.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                mainView.mainScreenLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final int width = mainView.mainScreenLayout.getWidth();
                final int height = mainView.mainScreenLayout.getHeight();
                // "asz" selects the arrangement with the image sized from the width and centred
                // vertically; any other value, including empty, selects the one with the image
                // sized from the height and pushed to the right edge.
                String fel = PrefsHelper.getEncryptedString(MainActivity.this, "zoldfelso");
                if ("asz".equals(fel)) {
                  // kl is long side over short side, so it is at least 1 in either orientation. At
                  // 1080x1920 with density 3: kl is about 1.78, above 1.5, so na stays 72. The
                  // image is 1080-144=936 square at x=72, y=960-468=492, and each play button is
                  // (int)(936/3.2)=292.
                  float kl;
                  float na = EDGE_MARGIN* density;
                  if (width > height) {
                    kl = (float)width/(float)height;
                  } else {
                    kl = (float)height/(float)width;
                  }
                  if (kl <= ASPECT_RATIO_BREAKPOINT_PHONE) {
                    na = (2 *EDGE_MARGIN)* density;
                  }
                  mainView.mainImage.getLayoutParams().width = width-(int)(2*na);
                  mainView.mainImage.getLayoutParams().height = mainView.mainImage.getLayoutParams().width;
                  mainView.mainImage.setX(na);
                  mainView.mainImage.setY((float)height/(float)2-mainView.mainImage.getLayoutParams().height/2);

                  mainView.playNormalButton.getLayoutParams().width= (int)((double)mainView.mainImage.getLayoutParams().width/(double)3.2);
                  mainView.playNormalButton.getLayoutParams().height = mainView.playNormalButton.getLayoutParams().width;
                  // Both play buttons overlap the image's bottom corners by 8*density. In the
                  // example the normal button sits at x=72-24=48, y=492+936-292+24=1160.
                  mainView.playNormalButton.setX(mainView.mainImage.getX() - 8 * density);
                  mainView.playNormalButton.setY(mainView.mainImage.getY()+mainView.mainImage.getLayoutParams().height-mainView.playNormalButton.getLayoutParams().height + 8 * density);

                  mainView.playMultiButton.getLayoutParams().width = mainView.playNormalButton.getLayoutParams().width;
                  mainView.playMultiButton.getLayoutParams().height = mainView.playNormalButton.getLayoutParams().width;
                  mainView.playMultiButton.setX(mainView.mainImage.getX()+mainView.mainImage.getLayoutParams().width-mainView.playMultiButton.getLayoutParams().width + 8 * density);
                  mainView.playMultiButton.setY(mainView.mainImage.getY()+mainView.mainImage.getLayoutParams().height-mainView.playMultiButton.getLayoutParams().height + 8 * density);

                  mainView.rulesIcon.getLayoutParams().width = (int)(32*density);
                  mainView.rulesIcon.getLayoutParams().height = mainView.rulesIcon.getLayoutParams().width;
                  mainView.rulesIcon.setX(16*density);
                  mainView.rulesIcon.setY(height - mainView.rulesIcon.getLayoutParams().height - 16*density);

                  mainView.statisticsIcon.getLayoutParams().width = (int)(35*density);
                  mainView.statisticsIcon.getLayoutParams().height = mainView.statisticsIcon.getLayoutParams().width;
                  // The statistics icon is centred horizontally along the bottom edge, between the
                  // rules icon at bottom-left and the settings icon at bottom-right, all
                  // 16*density from the edges.
                  mainView.statisticsIcon.setX(((float)width-(float)mainView.statisticsIcon.getLayoutParams().width)/2.0F);
                  mainView.statisticsIcon.setY(height - mainView.statisticsIcon.getLayoutParams().height - 16*density);

                  mainView.settingsIcon.getLayoutParams().width = (int)(40*density);
                  mainView.settingsIcon.getLayoutParams().height = mainView.settingsIcon.getLayoutParams().width;
                  mainView.settingsIcon.setX(width-mainView.settingsIcon.getLayoutParams().width - 16*density);
                  mainView.settingsIcon.setY(height - mainView.settingsIcon.getLayoutParams().height - 16*density);

                  // The title takes 75% of the width on large screens and 88% otherwise, with a
                  // 5.2:1 width-to-height ratio. In the example it is 950 wide and 182 high, at
                  // y=492-182-132=178, with 44*density of space above the image; screens at or
                  // below the breakpoint get 36*density instead.
                  mainView.title.getLayoutParams().width = (int)(width*(isLargeScreen ? 0.75F : 0.88F));
                  mainView.title.getLayoutParams().height = (int)(mainView.title.getLayoutParams().width/5.2F);
                  mainView.title.setX(((float)width-(float)mainView.title.getLayoutParams().width)/2.0F);
                  mainView.title.setY(mainView.mainImage.getY()-mainView.title.getLayoutParams().height-(kl <= ASPECT_RATIO_BREAKPOINT_PHONE ? 36 : 44)*density);

                } else {
                  // Same kl calculation, but compared with 1.57. At 1920x1080 with density 3:
                  // na=72, the image is 936 square at x=1920-936-72=912, y=72, and each play
                  // button is 292.
                  float kl;
                  float na = EDGE_MARGIN* density;
                  if (width > height) {
                    kl = (float)width/(float)height;
                  } else {
                    kl = (float)height/(float)width;
                  }
                  if (kl <= LANDSCAPE_ASPECT_RATIO) {
                    na = (2 *EDGE_MARGIN)* density;
                  }
                  mainView.mainImage.getLayoutParams().width = height-(int)(2 *na);
                  mainView.mainImage.getLayoutParams().height = mainView.mainImage.getLayoutParams().width;
                  mainView.mainImage.setX(width-mainView.mainImage.getLayoutParams().width-na);
                  mainView.mainImage.setY((float)height/(float)2-mainView.mainImage.getLayoutParams().height/2);

                  mainView.playNormalButton.getLayoutParams().width = (int)((double)mainView.mainImage.getLayoutParams().width/(double)3.2);
                  mainView.playNormalButton.getLayoutParams().height = mainView.playNormalButton.getLayoutParams().width;
                  // Both play buttons straddle the image's left edge, shifted 16*density left of
                  // it, one aligned with its top and one with its bottom (y=72 and
                  // y=72+936-292=716 in the example).
                  mainView.playNormalButton.setX(mainView.mainImage.getX() - 16 * density);
                  mainView.playNormalButton.setY(mainView.mainImage.getY());

                  mainView.playMultiButton.getLayoutParams().width = mainView.playNormalButton.getLayoutParams().width;
                  mainView.playMultiButton.getLayoutParams().height = mainView.playNormalButton.getLayoutParams().width;
                  mainView.playMultiButton.setX(mainView.mainImage.getX() - 16 * density);
                  mainView.playMultiButton.setY(mainView.mainImage.getY()+mainView.mainImage.getLayoutParams().height-mainView.playMultiButton.getLayoutParams().height);

                  mainView.rulesIcon.getLayoutParams().width = (int)(32*density);
                  mainView.rulesIcon.getLayoutParams().height = mainView.rulesIcon.getLayoutParams().width;
                  mainView.rulesIcon.setX(16*density);
                  mainView.rulesIcon.setY(height - mainView.rulesIcon.getLayoutParams().height - 16*density);

                  mainView.statisticsIcon.getLayoutParams().width = (int)(35*density);
                  mainView.statisticsIcon.getLayoutParams().height = mainView.statisticsIcon.getLayoutParams().width;
                  mainView.statisticsIcon.setX(width-mainView.statisticsIcon.getLayoutParams().width - 16*density);
                  mainView.statisticsIcon.setY(16*density);

                  mainView.settingsIcon.getLayoutParams().width = (int)(40*density);
                  mainView.settingsIcon.getLayoutParams().height = mainView.settingsIcon.getLayoutParams().width;
                  mainView.settingsIcon.setX(width-mainView.settingsIcon.getLayoutParams().width - 16*density);
                  mainView.settingsIcon.setY(height - mainView.settingsIcon.getLayoutParams().height - 16*density);

                  // The title fills 84% of the space left of the play buttons and is centred in
                  // it. In the example it is (int)(864*0.84)=725 wide, 139 high, at x=69.5 and
                  // y=540-139=401, so its bottom edge sits on the vertical centre line.
                  mainView.title.getLayoutParams().width = (int)(mainView.playNormalButton.getX()*0.84F);
                  mainView.title.getLayoutParams().height = (int)(mainView.title.getLayoutParams().width/5.2F);
                  mainView.title.setX((mainView.playNormalButton.getX()-mainView.title.getLayoutParams().width)/2);
                  mainView.title.setY((float)height/(float)2-(float)mainView.title.getLayoutParams().height);
                }
                // With "tiz" stored, a portrait-shaped layout finishes this activity and starts a
                // fresh MainActivity instance.
                if ("tiz".equals(fel)) {
                  if (height > width) {
                    finish();
                    startActivity(new Intent(MainActivity.this, MainActivity.class));
                  }
                }
                // Each tappable view gets its own NoTouchListener instance on every layout pass.
                mainView.playNormalButton.setOnTouchListener(new NoTouchListener());
                mainView.playMultiButton.setOnTouchListener(new NoTouchListener());
                mainView.rulesIcon.setOnTouchListener(new NoTouchListener());
                mainView.statisticsIcon.setOnTouchListener(new NoTouchListener());
                mainView.settingsIcon.setOnTouchListener(new NoTouchListener());
                // The new layout-param sizes take effect only after this request; the setX and
                // setY positions above apply at once.
                mainView.mainScreenLayout.requestLayout();
              }
            }
    );
  }

  /**
   * Public with a single View parameter, the signature a layout's android:onClick attribute needs;
   * no code in this class calls it. It opens SettingsActivity instead of the game only when
   * "zoldhetes" reads empty and "zoldnyolcas" is 3. onCreate seeds "zoldnyolcas" with 2, so a
   * first launch goes to GameActivity.
   */
  @SuppressWarnings("unused")
  public final void onGameClick(final View v) {
    Intent intent;
    if (("".equals(PrefsHelper.getEncryptedString(this, "zoldhetes")))
            && (PrefsHelper.getEncryptedInt(this, "zoldnyolcas")==3)) {
      intent = new Intent(this, SettingsActivity.class);
    } else {
      intent = new Intent(this, GameActivity.class);
    }
    startActivity(intent);
  }

  /**
   * Opens the online menu without a deep-link extra, unlike the forwarding in onCreate.
   */
  @SuppressWarnings("unused")
  public final void onOnlineGameClick(final View v) {
    final Intent intent = new Intent(this, OnlineMenuActivity.class);
    startActivity(intent);
  }

  @SuppressWarnings("unused")
  public final void onRulesClick(final View v) {
    final Intent intent = new Intent(this, RulesActivity.class);
    startActivity(intent);
  }

  /**
   * Always opens SettingsActivity, whatever the stored preferences are, unlike onGameClick.
   */
  @SuppressWarnings("unused")
  public final void onSettingsClick(final View v) {
    Intent intent;
    intent = new Intent(this, SettingsActivity.class);
    startActivity(intent);
  }

  @SuppressWarnings("unused")
  public final void onStatisticsClick(final View v) {
    final Intent intent = new Intent(this, StatisticsActivity.class);
    startActivity(intent);
  }
}
