/*
 * Game screen that binds its layout's player views by hand, groups them into per-seat lists, and
 * waits for the first layout pass to build the table geometry from the measured size. Only then is
 * a GameController created and started, and from that point the controller runs the game. The
 * activity keeps the binding, geometry, seat map and controller in fields assigned in onCreate or
 * its layout callback. Back presses are routed by what is showing: a taken-card view, an end
 * dialog, or otherwise an exit confirmation. It implements Callback, whose onDismiss closes the
 * screen with a fade.
 */
package com.ixderio.zsirozas.game;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixderio.zsirozas.R;
import com.ixderio.zsirozas.common.CircleProgressBar;

import app.base.BaseActivity;
import app.data.tables.PrefsHelper;
import app.data.tables.ResourceTables;
import app.databinding.ActivityGameBinding;
import app.deal.BoardGeometry;
import app.deal.TableGeometry;
import app.deal.TableLayout2;
import app.game.screen.Callback;
import app.game.screen.DialogKeyListener;
import app.game.screen.GameController;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;


final public class GameActivity extends BaseActivity
   implements Callback {
   /**
    * Assigned once in onCreate after every required view is found; each read elsewhere is checked
    * and throws while it is unset.
    */
   public ActivityGameBinding binding;
   /**
    * Set in the layout callback rather than onCreate, because the geometry needs the laid-out
    * width and height.
    */
   public TableGeometry screenOrientation;
   /**
    * Seat keys 0 to 3, each mapped to three views; built in onCreate and handed to the controller.
    */
   public Map<Integer, ? extends List<? extends View>> playerBoxLayouts;
   /**
    * Created and started in the layout callback; it supplies the root layout, context, screen-size
    * flag and callback that onBackPressed uses.
    */
   public GameController controller;

   /**
    * Checks, in order, for a view tagged TAKEN_CARD_VIEW_TAG, which is clicked as if tapped, then
    * for one tagged END_DIALOG_VIEW_TAG, which makes the controller's callback dismiss the screen,
    * and otherwise shows an exit confirmation dialog. The default back behaviour is never called.
    */
   @Override
   public void onBackPressed() {
      // Until the first layout pass has created the controller, this check throws on a back press.
      GameController gameController = this.controller;
      if (gameController == null) {
         Intrinsics.throwUninitializedPropertyAccessException("controller");
         throw null;
      }

      RelativeLayout rootLayout = gameController.rootLayout;
      ResourceTables tables = ResourceTables.INSTANCE;
      // Both lookups search the controller's root layout by tag, and findViewWithTag returns null
      // when no view there carries the tag.
      ViewGroup takenCardView = (ViewGroup) rootLayout.findViewWithTag("TAKEN_CARD_VIEW_TAG");
      ViewGroup endDialogView = (ViewGroup) gameController.rootLayout.findViewWithTag("END_DIALOG_VIEW_TAG");
      // The taken-card view is tested first, so when both tagged views are present the click wins
      // and the end dialog is left alone.
      if (takenCardView != null) {
         takenCardView.performClick();
      } else if (endDialogView != null) {
         gameController.callback.onDismiss();
      } else {
         // The dialog is built on the controller's context with a rounded Material style, a custom
         // layout and a custom background.
         MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(gameController.context, R.style.MaterialAlertDialog_rounded);
         builder.setView(R.layout.normal_game_exit_dialog);
         Context context = gameController.context;
         builder.setBackground(ContextCompat.getDrawable(context, R.drawable.background_test));
         AlertDialog dialog = builder.create();
         // Shown before the lookups below, because an AlertDialog installs its content view only
         // when it is created; earlier lookups would return null.
         dialog.show();
         TextView message = (TextView) dialog.findViewById(R.id.normal_game_exit_dialog_message);
         if (message != null && gameController.isLargeScreen) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these large-screen sizes are in
            // density-independent pixels; any view missing from the layout is skipped.
            message.setTextSize(1, 26.0F);
         }

         TextView noButton = (TextView) dialog.findViewById(R.id.normal_game_exit_dialog_no);
         if (noButton != null) {
            // One listener class serves both buttons and receives the controller and the dialog;
            // only the first argument differs, 0 here and 1 for the yes button.
            noButton.setOnClickListener(new DialogDismissClickListener(0, gameController, dialog));
            if (gameController.isLargeScreen) {
               noButton.setTextSize(1, 17.0F);
            }
         }

         TextView yesButton = (TextView) dialog.findViewById(R.id.normal_game_exit_dialog_yes);
         if (yesButton != null) {
            yesButton.setOnClickListener(new DialogDismissClickListener(1, gameController, dialog));
            if (gameController.isLargeScreen) {
               yesButton.setTextSize(1, 17.0F);
            }
         }

         // Key events on the dialog, the back key included, reach DialogKeyListener.
         dialog.setOnKeyListener(new DialogKeyListener(gameController, dialog));
         // Touches outside do not cancel the dialog, so it has to be closed through a button or a
         // key.
         dialog.setCanceledOnTouchOutside(false);
      }
   }

   /**
    * Builds the binding by looking up each required view, fails at once if one is missing, and
    * defers the start of the game to the first layout pass.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Applies the fade pair to the transition into this screen; onDismiss uses the same pair on
      // the way out.
      this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
      // Inflated without a parent; it becomes the content view only after every lookup has
      // succeeded.
      View view = this.getLayoutInflater().inflate(R.layout.activity_game, null, false);
      // id always holds the last ID looked up, so when a lookup returns null, control falls out of
      // the nested ifs and the exception at the end names that ID. For example, a missing
      // player_north_name leaves id at R.id.player_north_name.
      int id = R.id.game_deck_container;
      RelativeLayout gameDeckContainer = (RelativeLayout) view.findViewById(R.id.game_deck_container);
      if (gameDeckContainer != null) {
         // The inflated root is itself the game layout and goes into the binding twice, as first
         // and third constructor argument.
         RelativeLayout gameLayout = (RelativeLayout) view;
         id = R.id.normal_game_bg;
         ImageView normalGameBg = (ImageView) view.findViewById(R.id.normal_game_bg);
         if (normalGameBg != null) {
            id = R.id.online_game_quirk_icon;
            ImageView onlineGameQuirkIcon = (ImageView) view.findViewById(R.id.online_game_quirk_icon);
            if (onlineGameQuirkIcon != null) {
               id = R.id.player_east_icon;
               ImageView playerEastIcon = (ImageView) view.findViewById(R.id.player_east_icon);
               if (playerEastIcon != null) {
                  id = R.id.player_east_name;
                  TextView playerEastName = (TextView) view.findViewById(R.id.player_east_name);
                  if (playerEastName != null) {
                     id = R.id.player_east_progressbar;
                     CircleProgressBar playerEastProgressbar = (CircleProgressBar) view.findViewById(R.id.player_east_progressbar);
                     if (playerEastProgressbar != null) {
                        id = R.id.player_north_icon;
                        ImageView playerNorthIcon = (ImageView) view.findViewById(R.id.player_north_icon);
                        if (playerNorthIcon != null) {
                           id = R.id.player_north_name;
                           TextView playerNorthName = (TextView) view.findViewById(R.id.player_north_name);
                           if (playerNorthName != null) {
                              id = R.id.player_north_progressbar;
                              CircleProgressBar playerNorthProgressbar = (CircleProgressBar) view.findViewById(R.id.player_north_progressbar);
                              if (playerNorthProgressbar != null) {
                                 id = R.id.player_south_dismiss;
                                 TextView playerSouthDismiss = (TextView) view.findViewById(R.id.player_south_dismiss);
                                 if (playerSouthDismiss != null) {
                                    id = R.id.player_south_icon;
                                    ImageView playerSouthIcon = (ImageView) view.findViewById(R.id.player_south_icon);
                                    if (playerSouthIcon != null) {
                                       id = R.id.player_south_name;
                                       TextView playerSouthName = (TextView) view.findViewById(R.id.player_south_name);
                                       if (playerSouthName != null) {
                                          id = R.id.player_south_progressbar;
                                          CircleProgressBar playerSouthProgressbar = (CircleProgressBar) view.findViewById(R.id.player_south_progressbar);
                                          if (playerSouthProgressbar != null) {
                                             id = R.id.player_west_icon;
                                             ImageView playerWestIcon = (ImageView) view.findViewById(R.id.player_west_icon);
                                             if (playerWestIcon != null) {
                                                id = R.id.player_west_name;
                                                TextView playerWestName = (TextView) view.findViewById(R.id.player_west_name);
                                                if (playerWestName != null) {
                                                   id = R.id.player_west_progressbar;
                                                   CircleProgressBar playerWestProgressbar = (CircleProgressBar) view.findViewById(R.id.player_west_progressbar);
                                                   if (playerWestProgressbar != null) {
                                                      // Reached only when every lookup above has found its
                                                      // view.
                                                      ActivityGameBinding inflated = new ActivityGameBinding(gameLayout, gameDeckContainer,
                                                            gameLayout, normalGameBg, onlineGameQuirkIcon, playerEastIcon, playerEastName,
                                                            playerEastProgressbar, playerNorthIcon, playerNorthName, playerNorthProgressbar,
                                                            playerSouthDismiss, playerSouthIcon, playerSouthName, playerSouthProgressbar,
                                                            playerWestIcon, playerWestName, playerWestProgressbar);
                                                      this.binding = inflated;
                                                      // Shown before the listener is attached, so the next
                                                      // layout pass measures the layout inside the window.
                                                      this.setContentView(gameLayout);
                                                      ActivityGameBinding current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }

                                                      current.seat1Avatar.setImageResource(R.drawable.hatter_game);
                                                      // Four entries, one per seat key; each list holds
                                                      // three views in the same position order: a timer,
                                                      // an image, then a third view.
                                                      Pair[] pairs = new Pair[4];

                                                      View[] southViews = new View[3];
                                                      // Each read of binding is checked again; the check
                                                      // passes here because binding was just assigned, and
                                                      // throwUninitializedPropertyAccessException always
                                                      // throws, so the throw null after it is never
                                                      // reached.
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      southViews[0] = current.seat3Timer;
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      southViews[1] = current.seat3Icon;
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      southViews[2] = current.seat3Score;
                                                      // Keeps array order, so the controller can rely on
                                                      // each view's position within a list.
                                                      List<View> southList = CollectionsKt.listOf(southViews);
                                                      pairs[0] = new Pair<>(0, southList);

                                                      View[] westViews = new View[3];
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      westViews[0] = current.seat4Timer;
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      westViews[1] = current.seat4Icon;
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      westViews[2] = current.seat4Name;
                                                      List<View> westList = CollectionsKt.listOf(westViews);
                                                      pairs[1] = new Pair<>(1, westList);

                                                      View[] northViews = new View[3];
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      northViews[0] = current.seat2Timer;
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      northViews[1] = current.seat2Icon;
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      northViews[2] = current.seat2Name;
                                                      List<View> northList = CollectionsKt.listOf(northViews);
                                                      pairs[2] = new Pair<>(2, northList);

                                                      View[] eastViews = new View[3];
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      eastViews[0] = current.seat1Timer;
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      eastViews[1] = current.seat2Avatar;
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }
                                                      eastViews[2] = current.seat1Name;
                                                      List<View> eastList = CollectionsKt.listOf(eastViews);
                                                      pairs[3] = new Pair<>(3, eastList);

                                                      // mapOf keeps insertion order, giving keys 0, 1, 2,
                                                      // 3; the keys are distinct, so no entry overwrites
                                                      // another.
                                                      this.playerBoxLayouts = MapsKt.mapOf(pairs);
                                                      current = this.binding;
                                                      if (current == null) {
                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                         throw null;
                                                      }

                                                      RelativeLayout layoutView = current.gameLayout;
                                                      // The table geometry needs the measured size of the game layout.
                                                      layoutView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                         @Override
                                                         public void onGlobalLayout() {
                                                            // Removed on first call: global layout fires on
                                                            // every layout pass, and without this each pass
                                                            // would build a new geometry and controller and
                                                            // start another game.
                                                            GameActivity.access$getBinding$p(GameActivity.this).gameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                            GameActivity activity = GameActivity.this;
                                                            // Read inside the layout callback, so these are the
                                                            // measured pixel sizes rather than zero.
                                                            int width = GameActivity.access$getBinding$p(activity).gameLayout.getWidth();
                                                            int height = GameActivity.access$getBinding$p(GameActivity.this).gameLayout.getHeight();
                                                            ResourceTables tables = ResourceTables.INSTANCE;
                                                            TableGeometry geometry;
                                                            // An encrypted preference picks the geometry:
                                                            // TableLayout2 when the stored value equals "asz",
                                                            // BoardGeometry otherwise; Objects.equals lets a
                                                            // missing (null) value fall to BoardGeometry.
                                                            if (Objects.equals(PrefsHelper.getEncryptedString(activity, "zoldfelso"), "asz")) {
                                                               boolean largeScreen = activity.isLargeScreen;
                                                               geometry = new TableLayout2(width, height, largeScreen);
                                                            } else {
                                                               boolean largeScreen = activity.isLargeScreen;
                                                               geometry = new BoardGeometry(width, height, largeScreen);
                                                            }

                                                            // Stored before the controller is built and read
                                                            // back below through the same uninitialized check
                                                            // that guards the other fields.
                                                            activity.screenOrientation = geometry;
                                                            ActivityGameBinding rootBinding = activity.binding;
                                                            if (rootBinding == null) {
                                                               Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                               throw null;
                                                            }

                                                            // The controller receives the binding's root view,
                                                            // the seat map, one TextView and one RelativeLayout
                                                            // from the binding, the geometry, this activity and
                                                            // the large-screen flag.
                                                            RelativeLayout root = rootBinding.rootView;
                                                            Map<Integer, ? extends List<? extends View>> layouts = activity.playerBoxLayouts;
                                                            if (layouts == null) {
                                                               Intrinsics.throwUninitializedPropertyAccessException("playerBoxLayouts");
                                                               throw null;
                                                            }

                                                            ActivityGameBinding dismissBinding = activity.binding;
                                                            if (dismissBinding == null) {
                                                               Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                               throw null;
                                                            }

                                                            TextView dismissView = dismissBinding.seat3Name;
                                                            ActivityGameBinding deckBinding = activity.binding;
                                                            if (deckBinding == null) {
                                                               Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                               throw null;
                                                            }

                                                            RelativeLayout deckContainer = deckBinding.seat1Layout;
                                                            TableGeometry orientation = activity.screenOrientation;
                                                            if (orientation == null) {
                                                               Intrinsics.throwUninitializedPropertyAccessException("screenOrientation");
                                                               throw null;
                                                            }

                                                            // The parenthesised assignment runs before
                                                            // startNewGame, so anything the start triggers that
                                                            // reads this.controller already sees the new
                                                            // instance.
                                                            boolean largeScreen = activity.isLargeScreen;
                                                            (activity.controller = new GameController(root, layouts, dismissView, deckContainer, orientation,
                                                                  activity, largeScreen)).startNewGame();
                                                         }
                                                      });
                                                      // Returning skips the missing-view exception below.
                                                      return;
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName gives the full package:type/entry name of the ID that was not found.
      String resourceName = view.getResources().getResourceName(id);
      // Creation fails here instead of going on with a partial binding.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Static accessor the anonymous layout listener uses to read binding, with the same
    * uninitialized check.
    */
   public static final ActivityGameBinding access$getBinding$p(GameActivity activity) {
      ActivityGameBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      return current;
   }

   /**
    * Callback implementation that closes the game screen.
    */
   @Override
   public void onDismiss() {
      this.finish();
      // Called right after finish() so the fade replaces the default exit animation.
      this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
   }
}
