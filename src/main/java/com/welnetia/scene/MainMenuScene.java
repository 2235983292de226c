/*
 * Builds the main menu: a background, a share button in the top-right corner, a logo, play and
 * exit buttons, and a HUD holding an mADboard placed below the screen. Each button grows on press
 * and acts on release. Share opens the system share chooser, play loads the game scene and shows
 * banner ads, and exit shows the mADboard. The back key also shows it, or ends the process once
 * GameData.isfulladshowed is set.
 */
package com.welnetia.scene;

import android.content.Intent;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {
    private HUD hud ;
    private ADboard mADboard;
    public Sprite playbutton,logo,sharebutton,exitbutton;

    @Override
    public void createScene() {
        // GameData is set up with the app context before anything else; onBackKeyPressed later
        // reads its isfulladshowed flag.
        GameData.getInstance().init(ResourcesManager.getInstance().context);
        createBackground();

        /* Share button in the top-right corner. */
        sharebutton = new Sprite(0, 0, ResourcesManager.getInstance().mShareButtonRegion,
                vbom) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1);
                    // Plain-text send intent whose text ends with a store link built from the
                    // package name; the chooser is titled with the activity title plus " SHARE".
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "SHARE FUNNY GAME");
                    share.putExtra(Intent.EXTRA_TEXT,
                            "Measure the flow of time!  #Hourglass Fun# \nhttps://play.google.com/store/apps/details?id=" +
                                    resourcesManager.activity.getApplicationContext().getPackageName());
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    resourcesManager.activity.startActivity(Intent.createChooser(share,
                            resourcesManager.activity.getTitle() + " SHARE"));
                }
                return true;
            }
        };
        // Positions are centres, so subtracting half the size puts the right and top edges on the
        // camera edges; e.g. a 64 px wide button on a 480 px wide camera sits at x=448.
        sharebutton.setPosition(ResourcesManager.CAMERA_WIDTH - sharebutton.getWidth() * 0.5f,
                ResourcesManager.CAMERA_HEIGHT - sharebutton.getHeight() * 0.5f);
        registerTouchArea(sharebutton);
        attachChild(sharebutton);

        // y is 550 plus half the logo height, which puts the logo's bottom edge at y=550.
        logo=new Sprite(240,550+ResourcesManager.getInstance().mLogoRegion.getHeight()/2f
                        ,ResourcesManager.getInstance().mLogoRegion,vbom);
        // sortChildren orders only the children attached so far by z-index; play and exit are
        // attached later and are appended after the logo.
        logo.setZIndex(9);
        attachChild(logo);
        sortChildren();


        playbutton = new Sprite(240,400, ResourcesManager.getInstance().mPlayButtonRegion,
                vbom) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1);
                    SceneManager.getInstance().loadGameScene(engine);
                    resourcesManager.activity.showBannerAds();
                }
                return true;
            }
        };
        registerTouchArea(playbutton);
        attachChild(playbutton);

        exitbutton = new Sprite(240,240, ResourcesManager.getInstance().mExitButtonRegion,
                vbom) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1);
                    // Exit does not leave the app; it shows the mADboard, the same as the back key
                    // before isfulladshowed is set.
                    mADboard.show();
                }
                return true;
            }
        };
        registerTouchArea(exitbutton);
        attachChild(exitbutton);


        createHUD();
    }

    private void createHUD() {
        hud = new HUD();
        // Camera-wide, 128 px tall, centred at x=240 and y=-64, so it starts fully below the
        // bottom edge; init receives the HUD before the board is attached to it.
        mADboard =
                new ADboard(0,0, ResourcesManager.CAMERA_WIDTH,128,
                        vbom);
        mADboard.setPosition(240,-mADboard.getHeight()*0.5f);
        mADboard.init(hud);
        hud.attachChild(mADboard);
        // Replaces the camera's current HUD, such as the one the game scene set.
        ResourcesManager.getInstance().camera.setHUD(hud);
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        // Returns false, leaving scene touches unconsumed; the buttons react through their
        // registered touch areas.
        return false;
    }

    @Override
    public void onBackKeyPressed() {
        // System.exit(0) ends the process at once, without disposeScene running.
        if (GameData.getInstance().isfulladshowed) {
            System.exit(0);
        } else {
            mADboard.show();
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        detachChildren();
        clearEntityModifiers();
        clearUpdateHandlers();
        clearTouchAreas();
        this.dispose();
        System.gc();

    }

    private void createBackground() {
        attachChild(new Sprite(240, 400, resourcesManager.menu_background_region, vbom));
    }
}
