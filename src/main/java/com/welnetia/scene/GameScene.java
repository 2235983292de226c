/*
 * Builds and runs the physics scene. createScene makes a fixed-step Box2D world, a contact
 * listener, a HUD and a per-frame handler that turns the activity's gravity reading into world
 * gravity. The HUD starts with a black loading cover. A delayed modifier on the cover's sprite
 * builds the hourglass walls and a LiquidFun particle group 0.2 s in, then moves the cover away
 * 1.4 s later. The back key toggles a slide-in board with exit and restart buttons. Showing the
 * board pauses the scene's updates, which stops the physics step. Exit restores the camera centre
 * saved in createScene and hands over to the menu scene.
 */
package com.welnetia.scene;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.liquidfun.ParticleDef;
import com.badlogic.gdx.physics.box2d.liquidfun.ParticleGroupDef;
import com.badlogic.gdx.physics.box2d.liquidfun.ParticleSystem;
import com.badlogic.gdx.physics.box2d.liquidfun.ParticleSystemDef;
import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.WaterMesh;

import java.util.HashMap;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {
    private static final short WALL = 0x0001;
    private static final short OBJECT = 0x0002;
    /**
     * MASK is the union of WALL and OBJECT, so fixtures built from the two defs below collide with
     * both categories, including each other.
     */
    private static final short MASK = 0x0003;
    /**
     * Arguments are density, elasticity, friction, sensor flag, category bits, mask bits and group
     * index; group 0 leaves filtering to the category and mask bits.
     */
    public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10f, 0.4f, 0.3f, false, WALL,
            MASK, (short) 0);
    public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(2f, 0.4f, 0.3f, false, OBJECT,
            MASK, (short) 0);
    /**
     * Built without filter arguments, so Box2D's default filter (category 0x0001, mask 0xFFFF)
     * applies.
     */
    public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.4f, 0.5f, false);
    /**
     * Camera centre captured in createScene, before any chase entity moves the camera;
     * exitGameScene puts the camera back here.
     */
    private float camcenterX;
    private float camcenterY;

    private long mTime;
    private HUD hud;
    private Sprite boardMenu;
    private Sprite exitMenu;
    private Sprite restartMenu;
    private Rectangle loadRectangle;
    private Sprite mLoadingSprite;
    private TMXTiledMap mTMXTiledMap;
    /**
     * True while the menu board is shown; onBackKeyPressed uses it to choose between showing and
     * hiding.
     */
    private boolean ismenushowed;
    private ContactListener mContactListener;
    public FixedStepPhysicsWorld mPhysicsWorld;
    private int mLevel = 0;
    private int mChapter = 0;
    private ParallaxBackground2d mBackground;
    private Entity firstlayer,lastlayer;
    /**
     * Reused by the per-frame gravity handler instead of allocating a vector each frame; created
     * in init, so init must run before that handler is registered.
     */
    private Vector2 gravity;
    private ParticleGroupDef groupDef;

    private void init() {
        ismenushowed = false;
        gravity= new Vector2();

    }

    /**
     * Drops a 64x64 dynamic box at (240,600) into the first child and makes the camera follow it.
     * It tags the body with type "box", the value WorldContact matches against "wall" to play a
     * click.
     */
    private void addTestBox() {
        HashMap<String, String> userData = new HashMap<String, String>();
        final Rectangle rectangle = new Rectangle(240, 600, 64, 64, ResourcesManager.getInstance().vbom);
        this.getFirstChild().attachChild(rectangle);
        resourcesManager.camera.setChaseEntity(rectangle);
        final Body box =
                PhysicsFactory.createBoxBody(mPhysicsWorld, rectangle, BodyDef.BodyType.DynamicBody,
                        STATIC_FIXTURE_DEF);
        // Both flags are true, so the rectangle copies the body's position and rotation after each
        // physics step.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rectangle, box, true, true));
        userData.put("type", "box");
        box.setUserData(userData);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void disposeScene() {
        // The world was registered on this scene, so it is unregistered from both the engine and
        // the scene before its connectors are cleared and it is disposed. Nulling it makes a
        // second call skip this block.
        if (mPhysicsWorld != null) {
            resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
            this.unregisterUpdateHandler(mPhysicsWorld);
            mPhysicsWorld.clearPhysicsConnectors();
            mPhysicsWorld.dispose();
            mPhysicsWorld = null;
        }
        detachChildren();
        clearEntityModifiers();
        clearUpdateHandlers();
        clearTouchAreas();
        this.dispose();
        System.gc();
    }

    @Override
    public void onBackKeyPressed() {
        if (ismenushowed) {
            this.hideMenu();
        } else {

            this.showMenu();
        }
    }

    private void exitGameScene() {
        ResourcesManager.getInstance().activity.savePreferences();

        // Moves the HUD, with its board and loading cover, far outside the visible area.
        hud.setPosition(-1000, -1000);
        // Chasing is cleared before the centre is restored, so the saved centre is not overwritten
        // by the chased body's position on the next camera update.
        resourcesManager.camera.setChaseEntity(null);
        resourcesManager.camera.setCenter(camcenterX, camcenterY);
        SceneManager.getInstance().createMenuFromGameScene(engine);

    }

    private void createHUD() {
        hud = new HUD();
        boardMenu =
                new Sprite(0, 0, ResourcesManager.getInstance().mBoardMenu,
                        vbom);
        // Entity positions are centres, so this puts the board's top edge at y=0, just below the
        // visible area, and its left edge at x=0.
        boardMenu.setPosition(boardMenu.getWidth() * 0.5f, -boardMenu.getHeight() * 0.5f);
        hud.attachChild(boardMenu);

        // Both menu buttons grow to 1.1 on press, restore on release and then act; returning true
        // consumes every event on the button.
        exitMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu, vbom) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1);
                    hideMenu();
                    // hideMenu runs first, clearing the menu flag and resuming scene updates
                    // before control passes to the menu scene.
                    exitGameScene();
                }
                return true;
            }
        };
        // Children of the board, so they move with its slide; they sit at a quarter and three
        // quarters of its width, three quarters of its height up.
        exitMenu.setPosition(boardMenu.getWidth() * 0.25f, boardMenu.getHeight() * 0.75f);
        hud.registerTouchArea(exitMenu);
        boardMenu.attachChild(exitMenu);

        restartMenu = new Sprite(0, 0, ResourcesManager.getInstance().mRestartMenu, vbom) {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    this.setScale(1.1f);
                }
                if (pSceneTouchEvent.isActionUp()) {
                    this.setScale(1);
                    resetGame();
                }
                return true;
            }
        };
        restartMenu.setPosition(boardMenu.getWidth() * 0.75f, boardMenu.getHeight() * 0.75f);
        hud.registerTouchArea(restartMenu);
        boardMenu.attachChild(restartMenu);

        // Black cover with the camera's size, centred at (240,400), that hides the world while it
        // is built; the loading sprite sits at the cover's centre in local coordinates.
        loadRectangle =
                new Rectangle(240, 400, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT,
                        vbom);
        loadRectangle.setColor(0, 0, 0);
        hud.attachChild(loadRectangle);
        mLoadingSprite =
                new Sprite(loadRectangle.getWidth() * 0.5f, loadRectangle.getHeight() * 0.5f,
                        ResourcesManager.getInstance().mLoadingRegion,
                        vbom);
        loadRectangle.attachChild(mLoadingSprite);

        // Timeline: after 0.2 s the hourglass walls and the sand are created, and 1.4 s after that
        // (1.6 s from creation) the cover is moved to (-3000,-3000), out of view.
        mLoadingSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2f,
                new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        // Runs from the modifier callback after createScene has returned, so
                        // mPhysicsWorld already exists when the bodies and particles are added.
                        initHourglass();
                        initSand();
                    }
                }), new DelayModifier(1.4f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                loadRectangle.setPosition(-3000, -3000);
            }
        })));

        // Replaces whatever HUD the camera had before, such as the main menu's.
        resourcesManager.camera.setHUD(hud);
    }

    private IEntityModifier.IEntityModifierListener IEntityModifierListener() {
        return null;
    }

    @Override
    public void createScene() {
        // init must come first, because the update handler below writes into the gravity vector it
        // creates.
        init();
        // firstlayer is attached first, so getFirstChild returns it. Entities that addTestBox and
        // initSand place there are drawn before later children.
        firstlayer=new Entity();
        this.attachChild(firstlayer);
        lastlayer=new Entity();
        this.attachChild(lastlayer);
        camcenterX = resourcesManager.camera.getCenterX();
        camcenterY = resourcesManager.camera.getCenterY();
        // 60 fixed steps per second and a starting gravity of one g straight down (-9.80665 on y).
        // Sleeping is disabled, with 8 velocity and 3 position iterations.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -SensorManager.GRAVITY_EARTH), false, 8, 3);
        mContactListener = new WorldContact(resourcesManager.activity);
        mPhysicsWorld.setContactListener(mContactListener);
        createHUD();
        setOnSceneTouchListener(this);
        setOnAreaTouchListener(this);
        // Registered on the scene, so the physics step stops whenever showMenu makes the scene
        // ignore updates.
        registerUpdateHandler(mPhysicsWorld);
        // In debug builds a renderer overlay draws the Box2D fixtures; it is attached after both
        // layers.
        if (resourcesManager.activity.DEBUG) {
            final DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
            this.attachChild(debugdraw);
        }
        mTime = System.currentTimeMillis();
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(final float pSecondsElapsed) {
                // Horizontal gravity is the activity's reading times 4. Vertical gravity snaps to
                // plus or minus 2 g, switching at a reading of 3. E.g. a reading of (1.5, 9.0)
                // gives (6, 19.61) and (1.5, 2.0) gives (6, -19.61).
                gravity.x = ResourcesManager.getInstance().activity.gravity.x * 4;
                if(ResourcesManager.getInstance().activity.gravity.y>3){
                    gravity.y = SensorManager.GRAVITY_EARTH*2f;
                }else{
                    gravity.y=-SensorManager.GRAVITY_EARTH*2f;
                }
                // Sleeping was disabled when the world was created, so bodies at rest still react
                // when this gravity changes.
                mPhysicsWorld.setGravity(gravity);
            }
        });
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Returns false, so area touches reaching the scene-level listener are not consumed here.
        return false;
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        // Consumes every scene touch without acting on it.
        return true;
    }

    private void createBackground() {
    }

    public void GameOver() {
        ResourcesManager.getInstance().activity.savePreferences();
    }

    /**
     * Used by the restart button: persists preferences, then asks SceneManager to load a new game
     * scene.
     */
    public void resetGame() {
        ResourcesManager.getInstance().activity.savePreferences();
        SceneManager.getInstance().loadGameScene(engine);
    }

    private void showMenu() {
        ismenushowed = true;
        // Pauses this scene's update handlers, which include the physics world and the gravity
        // handler; the board on the HUD is not part of the scene.
        this.setIgnoreUpdate(true);
        // Clearing first stops a half-finished slide from running alongside the new one when the
        // back key is pressed quickly.
        boardMenu.clearEntityModifiers();
        // Slides the board over 1 s from centre y=-h/2 (hidden below) to +h/2 (bottom edge at the
        // screen bottom), bouncing at the end; x is set to 240.
        boardMenu.registerEntityModifier(new MoveModifier(1, 240, -boardMenu.getHeight() * 0.5f,
                240, boardMenu.getHeight() * 0.5f, EaseBounceOut.getInstance()));
    }

    private void hideMenu() {
        ismenushowed = false;
        this.setIgnoreUpdate(false);
        boardMenu.clearEntityModifiers();
        // Reverse slide back below the screen, easing out without a bounce.
        boardMenu.registerEntityModifier(new MoveModifier(1, 240, boardMenu.getHeight() * 0.5f,
                240, -boardMenu.getHeight() * 0.5f, EaseStrongOut.getInstance()));
    }

    private void initHourglass() {
        // Two invisible sprites carry the hourglass wall bodies, 118.5 px to either side of x=240
        // at half the camera height. Their shapes come from the physics-editor library under
        // "left" and "right", and the connectors keep each sprite aligned with its body.
        final Sprite leftSprite =
                new Sprite(240 - 118.5f, ResourcesManager.CAMERA_HEIGHT * 0.5f, ResourcesManager.getInstance().mLeftRegion,
                        vbom);
        this.getLastChild().attachChild(leftSprite);
        leftSprite.setVisible(false);
        final Body bodyleft =
                resourcesManager.physicsEditorShapeLibrary.createBody("left", leftSprite, mPhysicsWorld);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(leftSprite, bodyleft, true, true));

        final Sprite rightSprite =
                new Sprite(240 + 118.5f, ResourcesManager.CAMERA_HEIGHT * 0.5f, ResourcesManager.getInstance().mRightRegion,
                        vbom);
        this.getLastChild().attachChild(rightSprite);
        rightSprite.setVisible(false);
        final Body bodyright =
                resourcesManager.physicsEditorShapeLibrary.createBody("right", rightSprite, mPhysicsWorld);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rightSprite, bodyright, true, true));
        // Visible hourglass image with no body of its own; it is attached to the last child, so it
        // is drawn after the sand mesh in the first child.
        final Sprite hourglass =
                new Sprite(240, ResourcesManager.CAMERA_HEIGHT * 0.5f, ResourcesManager.getInstance().mHourglassRegion,
                        vbom);
        this.getLastChild().attachChild(hourglass);
    }

    private void initSand() {
        // The particles live in the same world, so they collide with the hourglass bodies and
        // follow the gravity set each frame.
        ParticleSystem particleSystem= new ParticleSystem(mPhysicsWorld,new ParticleSystemDef());
        particleSystem.setParticleMaxCount(2000);
        groupDef = new ParticleGroupDef();
        groupDef.flags.add(ParticleDef.ParticleType.b2_waterParticle) ;
        // Position and box are in meters. At AndEngine's default 32 px per meter, the centre
        // (7.5,15) is (240,480) px, and the 4.8 x 8 m half extents make a 307 x 512 px block of
        // water.
        groupDef.position.set(7.5f,15f);
        PolygonShape parShape=new PolygonShape();
        parShape.setAsBox(4.8f,8f);
        groupDef.shape = parShape;
        groupDef.linearVelocity.set(0, 0);
        // The radius is set before createParticleGroup, which fills the box with particles spaced
        // by it; the system holds at most 2000 particles.
        particleSystem.setParticleRadius(0.1f);
        particleSystem.createParticleGroup(groupDef);
        // The shape is only read while the group is created, so its native memory is released
        // right after.
        parShape.dispose();
        // WaterMesh renders the particle system from the first child.
        final WaterMesh waterMesh = new WaterMesh(particleSystem,ResourcesManager.getInstance().vbom);
        this.getFirstChild().attachChild(waterMesh);
    }

}
