/*
 * Builds and runs the level map screen, where the player picks a house type, places houses on
 * fixed plots and collects coins from them. The constructor lays out the background for
 * GameUtilsV2.GameLevel, three purchase buttons and one tappable square per plot, then schedules
 * update. update rebuilds houses from the level's saved color list when GameUtilsV2.FLAG_MAP is
 * set. It also advances each house's progress bar, shows a coin when the bar fills, and redraws
 * labels when shared GameUtilsV2 flags ask. A purchase button spends money and switches to
 * MainGameSceneV2, while a plot tap either builds (when GameUtilsV2.FLAG_BUILD is set and the plot
 * is in frameIntegers) or collects that plot's coin. The per-plot sprite lists are indexed by plot
 * number, matching cubePointList_ok and the level's color and man lists.
 */
package com.abc.scene;

import android.app.Activity;
import android.content.Context;

import com.abc.utils.GLog;
import com.abc.utils.GameActionFromV1;
import com.abc.utils.GameButton;
import com.abc.utils.GameIndex;
import com.abc.utils.GameLabel;
import com.abc.utils.GamePoint;
import com.abc.utils.GameSprite;
import com.abc.utils.GameTips;
import com.lantavik.towerblock2.App;
import com.lantavik.towerblock2.GameDataNew;
import com.lantavik.towerblock2.GameTime;
import com.lantavik.towerblock2.MyFrame;
import com.lantavik.towerblock2.People;
import com.lantavik.towerblock2.R;
import com.google.gameutils.PubUtils;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYPointList;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/**
 * Scene state lives in instance fields, but the level, the chosen house color and the cross-scene
 * flags live in static fields of GameUtilsV2 and App, so GameLevel must be set before this scene
 * is constructed.
 */
public class MapSceneV2 extends Scene {
      /**
       * Read once when the scene is built; every position below is a fraction of this size.
       */
      private WYSize windowSize = Director.getInstance().getWindowSize();
      private Context context = Director.getInstance().getContext();

      private Sprite bgSprite = null;
      private Sprite buildMapSprite = null;
      // 方块位置点
      WYPointList cubePointList = new WYPointList();

      /**
       * Screen-space plot positions from GamePoint.changePoint; entry i is plot i in every
       * per-plot list and in the index its button passes back.
       */
      WYPointList cubePointList_ok = new WYPointList();

      /**
       * Plot square side as a fraction of window width, used for both sides so the square stays
       * square; on an 800-pixel-wide window it is 112 by 112.
       */
      float scale_cube = 0.14f;
      // GLabel 位置
      WYPoint p_GLabel = WYPoint.make(windowSize.width * 0.95f, windowSize.height * 0.85f);

      // 楼房列表
      private ArrayList<Sprite> houseSprites = new ArrayList<Sprite>();
      /**
       * Coin per plot, null until that plot's bar first fills; after that it is reused when
       * invisible rather than recreated.
       */
      private ArrayList<Sprite> coinSprites = new ArrayList<Sprite>();
      /**
       * Progress bar per plot; a non-null entry is what the periodic pass in update takes as a
       * plot holding a house.
       */
      private ArrayList<Sprite> barSprites = new ArrayList<Sprite>();

      /**
       * Kept so setMoneyNumber and setManNumber can remove the old number sprite before building a
       * new one.
       */
      Sprite moneySprite = null;
      Sprite manSprite = null;

      ArrayList<Integer> redIntegers = new ArrayList<Integer>();
      ArrayList<Integer> blueIntegers = new ArrayList<Integer>();
      ArrayList<Integer> yellowIntegers = new ArrayList<Integer>();

      // 当前可选中的楼房Index
      ArrayList<Integer> frameIntegers = new ArrayList<Integer>();
      // 当前可建造的楼房框动作列表
      ArrayList<Sprite> frameSprites = new ArrayList<Sprite>();

      WYPointList houseBtnPoints = new WYPointList(); // 楼房按钮的坐标，便于放置Tips

      /**
       * Created once in setStarLabel and afterwards only rescaled by update.
       */
      Sprite starSprite = null;

      // flag
      static final int TAG_NOT_MOVE = 99;
      /**
       * TAG_NOT_MOVE marks a coin that may be collected and TAG_MOVE one already collected, so a
       * second tap on the same coin does nothing.
       */
      static final int TAG_MOVE = 100;
      /**
       * Color codes double as the button indices sent to onButtonClick, and code minus one indexes
       * houseBtnPoints: red 0, blue 1, yellow 2.
       */
      public static final int XX_RED = 1;
      public static final int XX_BLUE = 2;
      public static final int XX_YELLOW = 3;
      /**
       * Set by a build tap and consumed by the next update, which saves all data once and clears
       * it.
       */
      public boolean Flag_SaveData = false;

      /**
       * Counts update calls; the progress pass in update runs only when this is a multiple of
       * GameUtilsV2.FR.
       */
      int mStepCount = 0;
      // 构造
      public MapSceneV2() {

            // 实例化楼房列表
            houseSprites.clear();
            coinSprites.clear();
            barSprites.clear();
            // Pre-fill each per-plot list with GameUtilsV2.NUMBER nulls so later set(i, ...) calls
            // have a slot; set on a shorter ArrayList would throw IndexOutOfBoundsException.
            for (int i = 0; i < GameUtilsV2.NUMBER; i++) {
                  houseSprites.add(null);
                  coinSprites.add(null);
                  barSprites.add(null);
            }
            /* 加载背景 */
            int[] buildMapId = new int[13];
            buildMapId[1] = R.drawable.placebgmap1;
            buildMapId[2] = R.drawable.placebgmap2;
            buildMapId[3] = R.drawable.placebgmap3;
            buildMapId[4] = R.drawable.placebgmap4;
            buildMapId[5] = R.drawable.placebgmap5;
            buildMapId[6] = R.drawable.placebgmap6;
            buildMapId[7] = R.drawable.placebgmap7;
            buildMapId[8] = R.drawable.placebgmap8;
            buildMapId[9] = R.drawable.placebgmap9;
            buildMapId[10] = R.drawable.placebgmap10;
            buildMapId[11] = R.drawable.placebgmap11;
            buildMapId[12] = R.drawable.placebgmap12;

            WYPoint p_bg = WYPoint.make(windowSize.width / 2, windowSize.height / 2);

            // Slot 0 of buildMapId is left at 0 so levels 1 to 12 index directly; a GameLevel of
            // 13 or more would throw ArrayIndexOutOfBoundsException here.
            bgSprite = GameSprite.make(buildMapId[GameUtilsV2.GameLevel], p_bg, this,
                        windowSize);

            /* 加载游戏楼房按钮 */

            float fx = 0.7229f;
            float fy = 0.82375f;

            // The three purchase buttons share one height and sit at about 72%, 45% and 18% of the
            // width for red, blue and yellow.
            WYPoint p_red = WYPoint.make(fx * windowSize.width, fy * windowSize.height);
            fx = 0.45f;
            fy = 0.82375f;
            WYPoint p_blue = WYPoint.make(fx * windowSize.width, fy * windowSize.height);
            fx = 0.177f;
            fy = 0.82375f;
            WYPoint p_yellow = WYPoint.make(fx * windowSize.width, fy * windowSize.height);

            WYPoint p_frame = WYPoint.makeZero();

            float scale_button = 0.8f;
            float scale_sale = 0.7f;
            float scale_dollar = 0.37f;

            // 添加楼房按钮位置点，用以放置Tips
            houseBtnPoints.addPoint(p_red);
            // Order red, blue, yellow must match the color codes so HOUSE_COLOR - 1 picks the
            // right button when placing a tip.
            houseBtnPoints.addPoint(p_blue);
            houseBtnPoints.addPoint(p_yellow);

            // Each button calls onButtonClick with its own color code, supplied through the
            // selector's argument array.
            TargetSelector ts = new TargetSelector(this, "onButtonClick(int)",
                        new Object[] { XX_RED });

            Button btn_red = GameButton.make(R.drawable.h_red, ts, this, p_red,
                        scale_button, true);
            btn_red.setAnchor(0.35f, 0.65f);

            // 楼房按钮Label位置,用来放销售和钞票
            WYPoint p_tag = WYPoint.add(p_red,
                        WYPoint.make(-0.09f * windowSize.width, 0));
            // The sale tag sits 9% of the window width left of its button and is turned 90 degrees
            // like the other labels on this screen.
            Sprite saleSprite = GameSprite.make(R.drawable.sale, p_tag, this, scale_sale);
            saleSprite.setRotation(90);

            Node n = saleSprite;
            // The price sprite is a child of the sale tag, so this point is in the tag's own
            // coordinates: its horizontal middle, 55% up.
            WYPoint p1 = WYPoint.make(n.getWidth() * 0.5f, n.getHeight() * 0.55f);
            Sprite sprite = GameLabel.makeDollar(n, R.drawable.salewithdollar,
                        App.PRICE_RED, p1, scale_dollar);
            sprite.setRotation(0);

            TargetSelector ts1 = new TargetSelector(this, "onButtonClick(int)",
                        new Object[] { XX_BLUE });
            Button btn_blue = GameButton.make(R.drawable.h_blue, ts1, this, p_blue,
                        scale_button, true);
            btn_blue.setAnchor(0.35f, 0.65f);

            // 楼房按钮Label位置,用来放销售和钞票
            p_tag = WYPoint.add(p_blue, WYPoint.make(-0.09f * windowSize.width, 0));
            saleSprite = GameSprite.make(R.drawable.sale, p_tag, this, scale_sale);
            saleSprite.setRotation(90);

            n = saleSprite;
            p1 = WYPoint.make(n.getWidth() * 0.5f, n.getHeight() * 0.55f);
            sprite = GameLabel.makeDollar(n, R.drawable.salewithdollar,
                        App.PRICE_BLUE, p1, scale_dollar);
            sprite.setRotation(0);

            TargetSelector ts2 = new TargetSelector(this, "onButtonClick(int)",
                        new Object[] { XX_YELLOW });
            // The btn_blue variable is reused for the yellow button; only the image, the selector
            // and the position differ.
            btn_blue = GameButton.make(R.drawable.h_yellow, ts2, this, p_yellow,
                        scale_button, true);
            btn_blue.setAnchor(0.35f, 0.65f);

            // 楼房按钮Label位置,用来放销售和钞票
            p_tag = WYPoint.add(p_yellow, WYPoint.make(-0.09f * windowSize.width, 0));
            saleSprite = GameSprite.make(R.drawable.sale, p_tag, this, scale_sale);
            saleSprite.setRotation(90);

            n = saleSprite;
            p1 = WYPoint.make(n.getWidth() * 0.5f, n.getHeight() * 0.55f);
            sprite = GameLabel.makeDollar(n, R.drawable.salewithdollar,
                        App.PRICE_YELLOW, p1, scale_dollar);
            sprite.setRotation(0);

            // Raw plot positions for the current level; for a level outside 1 to 12 the list stays
            // empty and no plot buttons are made.
            if (GameUtilsV2.GameLevel == 1) {
                  cubePointList = GamePoint.setPoint_Level_1();
            }
            if (GameUtilsV2.GameLevel == 2) {
                  cubePointList = GamePoint.setPoint_Level_2();
            }
            if (GameUtilsV2.GameLevel == 3) {
                  cubePointList = GamePoint.setPoint_Level_3();
            }
            if (GameUtilsV2.GameLevel == 4) {
                  cubePointList = GamePoint.setPoint_Level_4();
            }
            if (GameUtilsV2.GameLevel == 5) {
                  cubePointList = GamePoint.setPoint_Level_5();
            }
            if (GameUtilsV2.GameLevel == 6) {
                  cubePointList = GamePoint.setPoint_Level_6();
            }
            if (GameUtilsV2.GameLevel == 7) {
                  cubePointList = GamePoint.setPoint_Level_7();
            }
            if (GameUtilsV2.GameLevel == 8) {
                  cubePointList = GamePoint.setPoint_Level_8();
            }
            if (GameUtilsV2.GameLevel == 9) {
                  cubePointList = GamePoint.setPoint_Level_9();
            }
            if (GameUtilsV2.GameLevel == 10) {
                  cubePointList = GamePoint.setPoint_Level_10();
            }
            if (GameUtilsV2.GameLevel == 11) {
                  cubePointList = GamePoint.setPoint_Level_11();
            }
            if (GameUtilsV2.GameLevel == 12) {
                  cubePointList = GamePoint.setPoint_Level_12();
            }

            // Each raw point is converted to screen space, stored at the same index in
            // cubePointList_ok and given a square button whose selector carries that index to
            // onButtonClick_Build_Collect.
            for (int i = 0; i < cubePointList.getCount(); i++) {
                  WYPoint p = cubePointList.getPointAt(i);
                  p = GamePoint.changePoint(p, windowSize);
                  cubePointList_ok.addPoint(p);
                  WYSize size_cube = WYSize.make(windowSize.width * scale_cube,
                              windowSize.width * scale_cube);
                  TargetSelector ts3 = new TargetSelector(this,
                              "onButtonClick_Build_Collect(int)", new Object[] { i });
                  Button btn = GameButton
                              .make(R.drawable.fangkuai, ts3, this, p, size_cube);

            }
            // Money, population and star labels are drawn once here; update redraws them later
            // only when the shared flags ask.
            setMoneyNumber();
            setManNumber();
            setStarLabel();

            // Buildable plots for whatever App.HOUSE_COLOR holds on entry; onButtonClick
            // recomputes this list only for blue and yellow.
            frameIntegers = getFrameIntegers();
            System.out.println("frameIntegers :" + frameIntegers);

            ((Activity) (Director.getInstance().getContext()))
                        .runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                    // Activity.runOnUiThread executes this block on the Android
                                    // main thread, not on the thread running this constructor.
                                    GLog.XX("App.AllMoney:" + App.AllMoney);
                                    PubUtils.submit();
                              }
                        });
            // 按键响应
            setKeyEnabled(true);

            // Registers update(float) with the engine; the one-element array fills the float
            // parameter of the selector, and mStepCount counts the resulting calls.
            TargetSelector ts3 = new TargetSelector(this, "update(float)",
                        new Object[] { 0.0f });
            schedule(ts3);
      }

      public void setMoneyNumber() {
            // Remove the previous sprite first so repeated calls replace the label instead of
            // stacking copies.
            if (moneySprite != null) {
                  removeChild(moneySprite, true);
                  moneySprite = null;
            }
            int resId = R.drawable.num;
            float x = 0.94375f;
            float y = 0.850250f;
            WYPoint p_num = WYPoint.make(windowSize.width * x,
                        windowSize.height * y);
            // Shows App.AllMoney at 94.375% width and 85.025% height, turned 90 degrees and then
            // set to scale 0.6.
            moneySprite = GameLabel.makeNumber(this, resId, App.AllMoney, p_num,
                        0.8f);
            moneySprite.setRotation(90);
            moneySprite.setScale(0.6f);
      }

      public void setManNumber() {
            if (manSprite != null) {
                  removeChild(manSprite, true);
                  manSprite = null;
            }
            int resId = R.drawable.num;
            float x = 0.94375f;
            float y = 0.60f;
            WYPoint p_num = WYPoint.make(windowSize.width * x,
                        windowSize.height * y);
            // Population for the current level from People.getManNumbers, at the same x as the
            // money label and 60% of the height.
            int mans = People.getManNumbers(GameUtilsV2.GameLevel);
            manSprite = GameLabel.makeNumber(this, resId, mans, p_num, 0.8f);
            manSprite.setRotation(90);
            manSprite.setScale(0.6f);
      }

      public void setStarLabel() {
            Texture2D tex = Texture2D.make(R.drawable.starprog);
            tex.autoRelease();
            // Not removed first like the number labels, because the constructor is its only
            // caller.
            starSprite = Sprite.make(tex);
            starSprite.autoRelease(true);
            addChild(starSprite);
            // A top-centre anchor keeps the top edge fixed, so changing scale Y grows or shrinks
            // the bar downward from it.
            starSprite.setAnchor(0.5f, 1.0f);
            float xRatio = 0.9375f;
            float yRatio = 0.4575f;
            WYPoint p_star = WYPoint.make(windowSize.width * xRatio,
                        windowSize.height * yRatio);
            starSprite.setPosition(p_star);

            float widthRatio = 0.035f;
            float heightRatio = 0.175f;
            // The bar is sized to 3.5% of the window width by 17.5% of its height.
            starSprite.setContentSize(windowSize.width * widthRatio,
                        windowSize.height * heightRatio);
            starSprite.setAutoFit(true);
            // Fill comes from People.getStarProgScale for the level; 1 keeps the full height and
            // smaller values shorten it.
            starSprite.setScaleY(People.getStarProgScale(GameUtilsV2.GameLevel));
      }

      /**
       * Step order matters: the FLAG_MAP rebuild raises the man and money flags, and the label
       * steps further down consume them in the same call.
       */
      public void update(float dt) {

            ArrayList<Integer> colorArrayList;
            // One-shot rebuild of houses from the saved color list; the flag is cleared at the
            // end, so this runs again only when other code sets FLAG_MAP.
            if (GameUtilsV2.FLAG_MAP == true) {
                  // Background music is restarted only when nothing is playing and music is
                  // enabled.
                  if (!AudioManager.isBackgroundPlaying()) {
                        if (App.EN_MUSIC) {
                              App.play_BG_MSC(1);
                              App.setBgMusic(1f);
                        }
                  }
                  // get ColorList
                  colorArrayList = getColorList(GameUtilsV2.GameLevel);

                  // get manArrayList
                  ArrayList<Integer> manArrayList = getManList(GameUtilsV2.GameLevel);

                  // Walks all GameUtilsV2.NUMBER plots, so the color list, the man list and
                  // cubePointList_ok must each hold at least that many entries or get(i) throws.
                  for (int i = 0; i < GameUtilsV2.NUMBER; i++) {

                        int color = colorArrayList.get(i);
                        WYPoint p_cube = cubePointList_ok.getPointAt(i);

                        // A color of 0 means an empty plot and leaves its entries untouched; any
                        // other code builds that house with an empty progress bar.
                        if (color != 0) {
                              Sprite houseSprite = GameUtilsV2.AddHouse(color, p_cube, this);

                              // Bar and label positions are fractions of the house sprite because
                              // they are added as its children.
                              WYPoint p_bar = WYPoint.make(0.34f * houseSprite.getWidth(),
                                          0.650f * houseSprite.getHeight());
                              Sprite barSprite = GameSprite.makeProgBar(houseSprite, p_bar,
                                          0.0f);

                              // 添加Label
                              float dx = 0.59f;
                              // The man tag shows current occupants at 75% of its height and the
                              // capacity for this color at 25%.
                              WYPoint p_tips = WYPoint.make(0.80f * houseSprite.getWidth(),
                                          0.4f * houseSprite.getHeight());
                              Sprite tipsSprite = GameSprite.make(R.drawable.label_man,
                                          p_tips, houseSprite, 0.7f);
                              p_tips = WYPoint.make(dx * tipsSprite.getWidth(),
                                          0.75f * tipsSprite.getHeight());
                              GameLabel.make(tipsSprite, manArrayList.get(i), p_tips);
                              p_tips = WYPoint.make(dx * tipsSprite.getWidth(),
                                          0.25f * tipsSprite.getHeight());
                              GameLabel.make(tipsSprite, People.getCapcity(color), p_tips);

                              // Storing the house and bar lets the periodic pass find this plot
                              // and lets a later build remove them.
                              houseSprites.set(i, houseSprite);
                              barSprites.set(i, barSprite);
                        }
                  }
                  // 人数已经更新
                  GameUtilsV2.FLAG_UPDATED_MAN = true;

                  // 金钱已更新
                  GameUtilsV2.FLAG_UPDATE_MONEY = true;

                  GameUtilsV2.FLAG_MAP = false;
            }

            // This runs on frames 0, FR (35), 70 and so on, because mStepCount starts at 0 and only
            // increases at the end of update.
            if (mStepCount % GameUtilsV2.FR == 0) {
                  // Only plots with a bar are checked; getScaleY gives the fill for plot i with
                  // its current color.
                  colorArrayList = getColorList(GameUtilsV2.GameLevel);
                  for (int i = 0; i < GameUtilsV2.NUMBER; i++) {

                        Sprite sprite = houseSprites.get(i);
                        Sprite coinSprite = coinSprites.get(i);
                        Sprite barSprite = barSprites.get(i);
                        if (barSprite != null) {
                              int color = colorArrayList.get(i);
                              float scaleY = GameUtilsV2.getScaleY(i, color);
                              // Below 1 the bar shows the fraction; at 1 or more it is clamped to
                              // 1 and a coin appears, so 0.4 passes 0.4 while 1.3 passes 1.
                              if (scaleY < 1) {
                                    GameUtilsV2.updateProg(barSprite, scaleY);
                              } else {
                                    GameUtilsV2.updateProg(barSprite, 1);
                                    WYPoint p_cube = cubePointList_ok.getPointAt(i);
                                    // On the first full bar the coin is made with a breathing
                                    // scale action, and its tag is overwritten to TAG_NOT_MOVE so
                                    // a tap can collect it.
                                    if (coinSprite == null) {
                                          coinSprite = GameSprite.makeCoin(this, p_cube, i + TAG_MOVE);
                                          coinSprite.setTag(TAG_NOT_MOVE);
                                          coinSprite.runAction(GameActionFromV1.ScaleForever()); // 添加呼吸效果
                                          coinSprites.set(i, coinSprite);
                                    } else {
                                          // An invisible coin is moved back to its plot and marked
                                          // collectable again; a visible one is left alone, so a
                                          // coin already on screen is not reset.
                                          if (!coinSprite.isVisible()) {
                                                coinSprite.setPosition(p_cube);
                                                coinSprite.setVisible(true);
                                                coinSprite.setTag(TAG_NOT_MOVE);
                                          }
                                    }
                              }
                        }
                  }
            }

            // Each label is rebuilt only when its flag asks, and the flag is then cleared so one
            // request gives one redraw.
            if (GameUtilsV2.FLAG_UPDATE_MONEY == true) {
                  setMoneyNumber();
                  GameUtilsV2.FLAG_UPDATE_MONEY = false;
            }

            if (GameUtilsV2.FLAG_UPDATED_MAN == true) {
                  setManNumber();
                  // The star bar is refreshed on the same flag as the population label.
                  if (starSprite != null) {
                        starSprite.setScaleY(People.getStarProgScale(GameUtilsV2.GameLevel));
                  }
                  GameUtilsV2.FLAG_UPDATED_MAN = false;
            }
            // A build tap only raises Flag_SaveData; the save itself happens here, once per raise.
            if (Flag_SaveData == true) {
                  GameDataNew.SaveAllData(false);
                  Flag_SaveData = false;
            }

            // Builds one highlight frame per buildable plot, each the size of a plot square and
            // made for App.HOUSE_COLOR; references go in frameSprites so a build tap can remove
            // them from the scene.
            if (GameUtilsV2.FLAG_SHOW_FRAME) {

                  frameSprites.clear();
                  for (int k = 0; k < frameIntegers.size(); k++) {
                        int index = frameIntegers.get(k);
                        WYPoint framePoint = cubePointList_ok.getPointAt(index);
                        WYSize size_frame = WYSize.make(windowSize.width * scale_cube,
                                    windowSize.width * scale_cube);
                        frameSprites.add(GameActionFromV1.makeFrameAction(this,
                                    framePoint, App.HOUSE_COLOR, size_frame));
                  }
                  GameUtilsV2.FLAG_SHOW_FRAME = false;
            }

            mStepCount++;
      }

      /**
       * Switches to the menu scene and returns true to report the back key as handled.
       */
      @Override
      protected boolean onBackButton() {

            MenuSceneV2 scene = new MenuSceneV2();
            scene.autoRelease(true);
            Director.getInstance().replaceScene(scene);
            return true;
      }

      /**
       * Returns the plot indices where the house type in App.HOUSE_COLOR may be built on the
       * current level; an unknown color returns an empty list.
       */
      public ArrayList<Integer> getFrameIntegers() {
            ArrayList<Integer> frameIntegers = new ArrayList<Integer>();
            float DISTANCE = 0;
            switch (App.HOUSE_COLOR) {
            case XX_RED:
                  frameIntegers = GameIndex.getRedIntegers(GameUtilsV2.GameLevel);
                  break;
            case XX_BLUE:
                  // On level 1, blue plots come from geometry: the distance between the first two
                  // screen points goes to MyFrame.findBlues, and points (100, 200) and (100, 312)
                  // give 112. This needs at least two entries in cubePointList_ok.
                  if (GameUtilsV2.GameLevel == 1) {
                        DISTANCE = WYPoint.distance(cubePointList_ok.getPointAt(0),
                                    cubePointList_ok.getPointAt(1));// 边长
                        frameIntegers = MyFrame.findBlues(cubePointList_ok, DISTANCE);
                  } else {
                        frameIntegers = GameIndex.getBlueIntegers(GameUtilsV2.GameLevel);
                  }

                  break;
            case XX_YELLOW:
                  // Yellow follows the same level-1 rule with MyFrame.findYellows; other levels
                  // read fixed tables from GameIndex.
                  if (GameUtilsV2.GameLevel == 1) {
                        DISTANCE = WYPoint.distance(cubePointList_ok.getPointAt(0),
                                    cubePointList_ok.getPointAt(1));// 边长
                        System.out.println("DISTANCE:" + DISTANCE);
                        frameIntegers = MyFrame.findYellows(cubePointList_ok, DISTANCE);
                  } else {
                        frameIntegers = GameIndex.getYellowIntegers(GameUtilsV2.GameLevel);
                  }

                  break;

            default:
                  break;
            }

            return frameIntegers;
      }

      /**
       * Returns the GameUtilsV2 list object itself, not a copy, so later changes to it are seen by
       * callers; levels outside 1 to 12 get a new empty list, which update would index past.
       */
      public ArrayList<Integer> getColorList(int level) {
            ArrayList<Integer> colorArrayList = new ArrayList<Integer>();
            if (level == 1) {
                  colorArrayList = GameUtilsV2.colorListMap1;
            }
            if (level == 2) {
                  colorArrayList = GameUtilsV2.colorListMap2;
            }
            if (level == 3) {
                  colorArrayList = GameUtilsV2.colorListMap3;
            }
            if (level == 4) {
                  colorArrayList = GameUtilsV2.colorListMap4;
            }
            if (level == 5) {
                  colorArrayList = GameUtilsV2.colorListMap5;
            }
            if (level == 6) {
                  colorArrayList = GameUtilsV2.colorListMap6;
            }
            if (level == 7) {
                  colorArrayList = GameUtilsV2.colorListMap7;
            }
            if (level == 8) {
                  colorArrayList = GameUtilsV2.colorListMap8;
            }
            if (level == 9) {
                  colorArrayList = GameUtilsV2.colorListMap9;
            }
            if (level == 10) {
                  colorArrayList = GameUtilsV2.colorListMap10;
            }
            if (level == 11) {
                  colorArrayList = GameUtilsV2.colorListMap11;
            }
            if (level == 12) {
                  colorArrayList = GameUtilsV2.colorListMap12;
            }
            return colorArrayList;
      }

      /**
       * Same selection for the per-plot population lists, with the same empty result for levels
       * outside 1 to 12.
       */
      public ArrayList<Integer> getManList(int level) {
            ArrayList<Integer> manArrayList = new ArrayList<Integer>();
            if (level == 1) {
                  manArrayList = GameUtilsV2.manListMap1;
            }
            if (level == 2) {
                  manArrayList = GameUtilsV2.manListMap2;
            }
            if (level == 3) {
                  manArrayList = GameUtilsV2.manListMap3;
            }
            if (level == 4) {
                  manArrayList = GameUtilsV2.manListMap4;
            }
            if (level == 5) {
                  manArrayList = GameUtilsV2.manListMap5;
            }
            if (level == 6) {
                  manArrayList = GameUtilsV2.manListMap6;
            }
            if (level == 7) {
                  manArrayList = GameUtilsV2.manListMap7;
            }
            if (level == 8) {
                  manArrayList = GameUtilsV2.manListMap8;
            }
            if (level == 9) {
                  manArrayList = GameUtilsV2.manListMap9;
            }
            if (level == 10) {
                  manArrayList = GameUtilsV2.manListMap10;
            }
            if (level == 11) {
                  manArrayList = GameUtilsV2.manListMap11;
            }
            if (level == 12) {
                  manArrayList = GameUtilsV2.manListMap12;
            }
            return manArrayList;
      }

      // 楼房按键响应
      public void onButtonClick(int index) {
            // Handles a purchase button. HOUSE_COLOR is set before getFrameIntegers because that
            // method switches on it, and it stays set even when the purchase is refused.
            App.playGameMSC(0);
            System.out.println(index);
            switch (index) {
            case XX_RED:
                  // Red skips the free-plot check and keeps the frameIntegers list already held by
                  // the scene.
                  App.HOUSE_COLOR = XX_RED;
                  break;
            case XX_BLUE:
                  App.HOUSE_COLOR = XX_BLUE;
                  frameIntegers = getFrameIntegers();
                  // An empty list means no blue plot is available: a tip appears above the blue
                  // button and no money is spent.
                  if (frameIntegers.size() == 0) {
                        GameTips.makeTips(this, R.drawable.tip_blue,
                                    houseBtnPoints.getPointAt(App.HOUSE_COLOR - 1));
                        return;
                  }
                  break;
            case XX_YELLOW:
                  App.HOUSE_COLOR = XX_YELLOW;
                  frameIntegers = getFrameIntegers();
                  if (frameIntegers.size() == 0) {
                        GameTips.makeTips(this, R.drawable.tip_double,
                                    houseBtnPoints.getPointAt(App.HOUSE_COLOR - 1));
                        return;
                  }
                  break;
            default:
                  break;
            }
            // Money is checked only after the plot check. On failure only a tip appears; on
            // success the price is spent, results are submitted and the scene switches to
            // MainGameSceneV2.
            if (!GameUtilsV2.CheckMoney()) {
                  GameTips.makeTips(this, R.drawable.tips,
                              houseBtnPoints.getPointAt(App.HOUSE_COLOR - 1));

            } else {
                  GameUtilsV2.SpendMoney(App.HOUSE_COLOR);

                  ((Activity) (Director.getInstance().getContext()))
                              .runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                          PubUtils.submit();
                                    }
                              });
                  MainGameSceneV2 scene = new MainGameSceneV2();
                  scene.autoRelease(true);
                  Director.getInstance().replaceScene(scene);
            }
      }

      /**
       * A plot tap builds or collects depending on GameUtilsV2.FLAG_BUILD; index is the plot
       * number bound to the button in the constructor.
       */
      public void onButtonClick_Build_Collect(int index) {
            WYPoint p_cube = cubePointList_ok.getPointAt(index);
            if (GameUtilsV2.FLAG_BUILD) {
                  System.out.println("当前点击---" + index);
                  // Build mode accepts only plots in frameIntegers; a tap elsewhere prints a
                  // message and returns with build mode still on.
                  if (frameIntegers.contains(index)) {
                        App.playGameMSC(3);
                        System.out.println("建造:" + index);
                        GameUtilsV2.runLayAction(this, p_cube);
                        // Any house, coin or bar already on the plot is removed and its slot
                        // nulled before the new house goes in; the coin's actions are stopped
                        // before its removal.
                        Sprite houseSprite = houseSprites.get(index);
                        Sprite coinSprite = coinSprites.get(index);
                        Sprite barSprite = barSprites.get(index);
                        if (houseSprite != null) {
                              removeChild(houseSprite, true);
                              houseSprites.set(index, null);
                        }
                        if (coinSprite != null) {
                              coinSprite.stopAllActions();
                              removeChild(coinSprite, true);
                              coinSprites.set(index, null);
                        }
                        if (barSprite != null) {
                              removeChild(barSprite, true);
                              barSprites.set(index, null);
                        }

                        // The new house uses the current App.HOUSE_COLOR and starts with an empty
                        // bar; registerData then records this plot for the level.
                        houseSprite = GameUtilsV2.AddHouse(App.HOUSE_COLOR, p_cube, this);
                        WYPoint p_bar = WYPoint.make(0.34f * houseSprite.getWidth(),
                                    0.650f * houseSprite.getHeight());
                        barSprite = GameSprite.makeProgBar(houseSprite, p_bar, 0.0f);
                        houseSprites.set(index, houseSprite);
                        barSprites.set(index, barSprite);

                        // 保存相应数组
                        GameUtilsV2.registerData(GameUtilsV2.GameLevel, index);

                        // 添加Label
                        float dx = 0.59f;
                        ArrayList<Integer> manArrayList = getManList(GameUtilsV2.GameLevel);

                        WYPoint p_tips = WYPoint.make(0.80f * houseSprite.getWidth(),
                                    0.4f * houseSprite.getHeight());
                        Sprite tipsSprite = GameSprite.make(R.drawable.label_man, p_tips,
                                    houseSprite, 0.7f);
                        p_tips = WYPoint.make(dx * tipsSprite.getWidth(),
                                    0.75f * tipsSprite.getHeight());
                        GameLabel.make(tipsSprite, manArrayList.get(index), p_tips);
                        p_tips = WYPoint.make(dx * tipsSprite.getWidth(),
                                    0.25f * tipsSprite.getHeight());
                        GameLabel.make(tipsSprite,
                                    People.getCapcity(App.HOUSE_COLOR), p_tips);

                        // The highlight frames are removed now that the build choice is made.
                        for (int i = 0; i < frameSprites.size(); i++) {
                              removeChild(frameSprites.get(i), true);
                        }
                        frameSprites.clear();
                        // 人数已更新
                        GameUtilsV2.FLAG_UPDATED_MAN = true;

                        // 保存数据
                        Flag_SaveData = true;
                        // 停止建造
                        GameUtilsV2.FLAG_BUILD = false;
                        // The level-1 achievements use the sum of the values in colorListMap1, not
                        // a count of non-zero plots, so a plot holding 3 adds 3 toward the
                        // threshold of 20.
                        if (GameUtilsV2.GameLevel == 1) {
                              int sum = 0;
                              for (int i = 0; i < GameUtilsV2.colorListMap1.size(); i++) {
                                    sum += GameUtilsV2.colorListMap1.get(i);
                              }
                              if (sum >= 1) {
                                    PubUtils.submitAchievement(1);
                              }
                              if (sum >= 20) {
                                    PubUtils.submitAchievement(3);
                              }
                        }
                        // This achievement needs the color sum of every level to reach its own
                        // threshold, and it is checked after each build on any level.
                        if (getSum(GameUtilsV2.colorListMap1) >= 20
                                    && getSum(GameUtilsV2.colorListMap2) >= 12
                                    && getSum(GameUtilsV2.colorListMap3) >= 16
                                    && getSum(GameUtilsV2.colorListMap4) >= 14
                                    && getSum(GameUtilsV2.colorListMap5) >= 16
                                    && getSum(GameUtilsV2.colorListMap6) >= 14
                                    && getSum(GameUtilsV2.colorListMap7) >= 12
                                    && getSum(GameUtilsV2.colorListMap8) >= 13
                                    && getSum(GameUtilsV2.colorListMap9) >= 13
                                    && getSum(GameUtilsV2.colorListMap10) >= 16
                                    && getSum(GameUtilsV2.colorListMap11) >= 13
                                    && getSum(GameUtilsV2.colorListMap12) >= 14) {
                              PubUtils.submitAchievement(5);
                        }

                        // Returning here keeps a build tap from also running the collect path and
                        // the submit below.
                        return;
                  }
                  System.out.println("不是所在地---" + index);
                  return;
            }

            // 此时为收钱
            System.out.println("收钱:" + index);
            // Collect mode: the coin must exist, be visible and still carry TAG_NOT_MOVE.
            // Switching it to TAG_MOVE first blocks a second collection while it flies toward
            // p_GLabel beside the money label.
            Sprite coinSprite = coinSprites.get(index);
            if (coinSprite != null && coinSprite.isVisible()
                        && coinSprite.getTag() == TAG_NOT_MOVE) {
                  coinSprite.setTag(TAG_MOVE);
                  GameActionFromV1.flyCoinAction(this, coinSprite, p_GLabel, index);

                  // 增加金钱
                  int moneys = GameUtilsV2.getThisTowerMoney(index);
                  // The plot's payout comes from getThisTowerMoney and is shown as a floating
                  // amount at the plot.
                  GameActionFromV1.plusAction(this, p_cube, moneys);

                  // 条形图变为零
                  GameTime.resetTime(GameUtilsV2.GameLevel, index);
                  // The plot's timer and bar are reset so the plot starts filling again from zero.
                  GameUtilsV2.setBarZero(barSprites.get(index));

                  if (GameUtilsV2.GameLevel == 1) {
                        PubUtils.submitAchievement(2);
                  }

            }

            ((Activity) (Director.getInstance().getContext())).runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                        PubUtils.submit();
                  }
            });
            // Results are submitted and the best score saved on every collect-mode tap, even one
            // that found no collectable coin.
            GameDataNew.saveMaxScore();
      }

      /**
       * Adds all values in the list; an empty list gives 0.
       */
      public int getSum(ArrayList<Integer> arrayList) {
            int sum = 0;
            for (int i = 0; i < arrayList.size(); i++) {
                  sum += arrayList.get(i);
            }
            return sum;
      }
}
