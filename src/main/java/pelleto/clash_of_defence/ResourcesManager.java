/*
 * Loads and holds the textures, fonts and sounds for each screen of an AndEngine game, exposing
 * them as public or package fields that other classes read directly. A single eagerly created
 * instance is reached through getInstance. prepareManager must hand it the engine, activity,
 * camera and vertex buffer manager before any load method runs, because every loader asks the
 * activity for its texture, font, music or sound manager. Each graphics loader sets the factory's
 * shared asset base path, creates a texture atlas, registers image regions on it, packs them where
 * the atlas is buildable, and uploads the atlas to the GPU. The splash and menu atlases are kept
 * in fields so they can later be unloaded, and the menu atlas can be reloaded without repacking.
 */
package pelleto.clash_of_defence;

import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Singleton resource registry: scenes call a load entry point before building their entities, then
 * read the region, font and sound fields. Each field stays null until the loader that assigns it
 * has run, so reading a game region before loadGameResources yields null.
 */
public class ResourcesManager
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    
    private static final ResourcesManager INSTANCE = new ResourcesManager();
    
    /**
     * Context supplied by prepareManager. Every loader dereferences activity, so these must be set
     * first. They are plain public fields, and a later prepareManager call or a direct assignment
     * replaces them.
     */
    public Engine engine;
    public GameActivity activity;
    public Camera camera;
    public VertexBufferObjectManager vbom;
    
    /**
     * Bold sans-serif fonts at sizes 48 and 36. Within this class they are assigned only by
     * loadMenuFonts, which runs from loadMenuResources.
     */
    public Font font;
    public Font fontSmall;
    
    //---------------------------------------------
    // TEXTURES & TEXTURE REGIONS
    //---------------------------------------------
    
    //splash
    public ITextureRegion splash_region;
    /**
     * Kept in a field so unloadSplashScreen can release the splash texture. It is a fixed-size
     * plain atlas with the image placed at an explicit position rather than packed.
     */
    private BitmapTextureAtlas splashTextureAtlas;
    
    //menu
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    /**
     * All four menu regions live on menuTextureAtlas. Unloading that atlas leaves these references
     * in place, and loadMenuTextures makes them drawable again.
     */
    public ITextureRegion menu_background_region;
    public ITextureRegion play_region;
    public ITextureRegion options_region;
    public ITextureRegion upgrade_region;
    
    //option
    private BuildableBitmapTextureAtlas optionTextureAtlas;
    /**
     * Options-screen regions packed on optionTextureAtlas, which no method in this class unloads.
     */
    public ITextureRegion  option_background_region;
    public ITextureRegion sound_region;
    public ITextureRegion music_region;
    
    //game
    public BitmapTextureAtlas bgGameTextureAtlas;
    /**
     * Unlike the menu and option atlases, these two atlases are public. bgGameTextureAtlas holds
     * only bg_loop.png, and gameTextureAtlas holds all other game sprites.
     */
    public BuildableBitmapTextureAtlas gameTextureAtlas;
    
    /**
     * Tiled regions are cut into equal frames from the column and row counts given at creation:
     * replay and frame get 2 frames each and star gets 1.
     */
    public ITiledTextureRegion replay_region;
    public ITiledTextureRegion star_region;
    public ITiledTextureRegion frame_region;
    
    /**
     * Single-image regions; the game-over pair is packed on gameTextureAtlas, while bg_region sits
     * on the separate background atlas.
     */
    public ITextureRegion gameover_text_region;
    public ITextureRegion gameover_window_region;
    public ITextureRegion bg_region;
    
    //upgrade
    private BuildableBitmapTextureAtlas upgradeTextureAtlas;

    /**
     * Upgrade-screen regions, all packed onto upgradeTextureAtlas by loadUpgradeGraphics.
     */
    public ITextureRegion upgrade_background_region;
    public ITextureRegion upgrade_btn_region;
    
    /**
     * Upgrade controls with frame counts 3 for staff, 1 for build, 2 for build_or_not, 2 for equip
     * and 1 for not_build.
     */
    public ITiledTextureRegion upgrade_staff;
    public ITiledTextureRegion upgrade_build;
    public ITiledTextureRegion upgrade_build_or_not;
    public ITiledTextureRegion upgrade_equip;
    public ITiledTextureRegion upgrade_not_build;
    
    /**
     * Upgrade-screen copies of the defence sheets. loadGameGraphics builds a second, separate set
     * from the same files with the same frame counts, 5 for most, 4 for xbow and 3 for inferno, so
     * both call sites must change together if a sheet's layout changes.
     */
    public ITiledTextureRegion upgrade_def_townhall_region;
    public ITiledTextureRegion upgrade_def_cannon_region;
    public ITiledTextureRegion upgrade_def_archer_tower_region;
    public ITiledTextureRegion upgrade_def_wizzard_tower_region;
    public ITiledTextureRegion upgrade_def_mortar_region;
    public ITiledTextureRegion upgrade_def_air_def_region;
    public ITiledTextureRegion upgrade_def_xbow_region;
    public ITiledTextureRegion upgrade_def_inferno_region;
    
    //--------------- BARBARIAN (01) -------------------------
    public ITiledTextureRegion troop_1_babarian_lv1_region;
    /**
     * Each troop level is its own sprite sheet. Every troop and bonus sheet is cut into 2 frames
     * in one row, except troop_8_golem_lv1, which is cut into 3.
     */
    public ITiledTextureRegion troop_1_babarian_lv2_region;
    public ITiledTextureRegion troop_1_babarian_lv3_region;
    public ITiledTextureRegion troop_1_babarian_lv4_region;
    //--------------------------------------------------------
    
    //----------------- ARCHER (02) --------------------------
    public ITiledTextureRegion troop_2_archer_lv1_region;
    public ITiledTextureRegion troop_2_archer_lv2_region;
    public ITiledTextureRegion troop_2_archer_lv3_region;
    public ITiledTextureRegion troop_2_archer_lv4_region;
    //---------------------------------------------------------
    
    //----------------- GIANT (03) ----------------------------
    public ITiledTextureRegion troop_3_giant_lv1_region;
    public ITiledTextureRegion troop_3_giant_lv2_region;
    public ITiledTextureRegion troop_3_giant_lv3_region;
    public ITiledTextureRegion troop_3_giant_lv4_region;
    //---------------------------------------------------------
    
    //------------------ HOG RIDER (04) ---------------------
    public ITiledTextureRegion troop_4_hog_lv1_region;
    public ITiledTextureRegion troop_4_hog_lv2_region;
    //-------------------------------------------------------
    
    //-------------------- VALKYRIE (05) ----------------------
    public ITiledTextureRegion troop_5_valk_lv1_region;
    //--------------------------------------------------------
    
    //-------------------- DRAGON (06) -----------------------
    public ITiledTextureRegion troop_6_dragon_lv1;
    public ITiledTextureRegion troop_6_dragon_lv2;
    public ITiledTextureRegion troop_6_dragon_lv3;
    public ITiledTextureRegion troop_6_dragon_lv4;
    //--------------------------------------------------------
    
    //------------------- PEKKA (07) ----------------------
    public ITiledTextureRegion troop_7_peka_lv1;
    //------------------------------------------------------
    
    //------------------- GOLEM (08) ---------------------
    public ITiledTextureRegion troop_8_golem_lv1;
    //---------------------------------------------------
    
    //------------------ WIZZARD (09) ---------------------
    public ITiledTextureRegion troop_9_wizzard_lv1;
    public ITiledTextureRegion troop_9_wizzard_lv2;
    public ITiledTextureRegion troop_9_wizzard_lv3;
    public ITiledTextureRegion troop_9_wizzard_lv4;
    //---------------------------------------------------------
    
    //---------------- WITCH (10) ------------------------
    public ITiledTextureRegion troop_10_witch_lv1;
    /**
     * Skeleton sheet is loaded alongside the witch and cut into 2 frames like the other troops.
     */
    public ITiledTextureRegion troop_10_1_skelton;
    //------------------------------------------------------
    
    //------------------ MINION (11) ---------------------
    public ITiledTextureRegion troop_11_minion_lv1;
    public ITiledTextureRegion troop_11_minion_lv2;
    public ITiledTextureRegion troop_11_minion_lv3;
    public ITiledTextureRegion troop_11_minion_lv4;
    //----------------------------------------------------
    
    //-------------------- GOBLIN (12) -------------------
    public ITiledTextureRegion troop_12_goblin_lv1;
    //----------------------------------------------------
    
    //---------------- KING BARBARIAN (100) -------------
    public ITiledTextureRegion troop_100_king_babarian_region;
    //----------------------------------------------------
    
    //------------- QUEEN ARCHER (200) ---------------------
    public ITiledTextureRegion troop_200_queen_archer_region;
    //-----------------------------------------------------
    
    //---------------- BONUS 1 -----------------------------
    public ITiledTextureRegion bonus_1_heart_wing_region;
    //------------------------------------------------------
    
    //-------------- BONUS 2 ---------------------------
    public ITiledTextureRegion bonus_2_children_region;
    //--------------------------------------------------
    
    //-------------- BONUS 3 ------------------------
    public ITiledTextureRegion bonus_3_bomb_region;
    //----------------------------------------------
    
    public ITiledTextureRegion mode_region;
    /**
     * HUD and projectile regions, whose frame counts differ: staff, target and attack_symbol have
     * 3, mode has 2 and bullet has 7, all in a single row.
     */
    public ITiledTextureRegion attack_symbol_region;
    public ITiledTextureRegion staff_region;
    public ITiledTextureRegion bullet_region;
    public ITiledTextureRegion bullet_archer_region;
    
    /**
     * Defence projectile sheets. Cannon, air defence and mortar have 5 frames in one row and xbow
     * has 4. The wizard tower sheet is a 2-column by 5-row grid giving 10 frames, and the inferno
     * sheet is 2 by 3 giving 6.
     */
    public ITiledTextureRegion bullet_cannon_region;
    public ITiledTextureRegion bullet_air_def_region;
    public ITiledTextureRegion bullet_mortar_region;
    public ITiledTextureRegion bullet_wizzard_tower_region;
    public ITiledTextureRegion bullet_xbow_region;
    public ITiledTextureRegion bullet_inferno_region;
   
    public ITiledTextureRegion target_region;
    
    /**
     * Game-side defence sheets on gameTextureAtlas. They are separate regions from the
     * upgrade_def_* ones even though they come from the same files.
     */
    public ITiledTextureRegion def_townhall_region;
    public ITiledTextureRegion def_cannon_region;
    public ITiledTextureRegion def_archer_tower_region;
    public ITiledTextureRegion def_wizzard_tower_region;
    public ITiledTextureRegion def_mortar_region;
    public ITiledTextureRegion def_air_def_region;
    public ITiledTextureRegion def_xbow_region;
    public ITiledTextureRegion def_inferno_region;
    
    //audio
    Music gameMusic;
    /**
     * Audio handles are package-private and assigned only by loadAllMusic, so they are null until
     * it has run.
     */
    Sound tapSound;
    Sound cantUpgrade;
    Sound upgrade;
    Sound equip;
    Sound gotHeartSound;
    Sound bombSound;
    Sound childSurviverSound;
    Sound blockSound;
    Sound killChildSound;
    
    /**
     * Firing sounds: one shared by troops and one per defence type.
     */
    Sound troopFired;
    Sound cannonFire;
    Sound archerFire;
    Sound airDefFire;
    Sound mortarFire;
    Sound wizzFire;
    Sound xbowFire;
    Sound infernoFire;
    
    /**
     * Runs the menu steps in the order graphics, audio, fonts. Each step reads activity, so
     * prepareManager must already have run. Calling this again creates and uploads a fresh menu
     * atlas and replaces menuTextureAtlas and the region fields.
     */
    public void loadMenuResources()
    {
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }
    
    /**
     * Needs prepareManager first, because loadOptionGraphics reads activity. Afterwards the shared
     * factory base path is left at gfx/option/, which is why every graphics loader sets its own
     * path before creating regions.
     */
    public void loadOptionResources()
    {
        loadOptionGraphics();
        loadOptionAudio();
        loadOptionFonts();
    }
    
    /**
     * Creates only the upgrade atlas. Each call builds and uploads a new atlas and overwrites
     * upgradeTextureAtlas and the upgrade region fields.
     */
    public void loadUpgradeResources()
    {
        loadUpgradeGraphics();
    }
    
    /**
     * Runs graphics first, which also creates the background atlas, then fonts, then audio. The
     * soundtrack and sound effects are not created along this chain; they come from the separate
     * public loadAllMusic.
     */
    public void loadGameResources()
    {
        loadGameGraphics();
        loadGameFonts();
        loadGameAudio();
    }
    
    /**
     * Registers four images on a 1024x1024 buildable atlas. Registering only records the sources;
     * their positions are chosen when build runs the black-pawn packer.
     */
    private void loadMenuGraphics()
    {
        // The base path is static state on the factory and is shared by all loaders, so it must be
        // set before each batch. The file names below resolve under gfx/menu/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024,1024, TextureOptions.BILINEAR);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
        play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "play.png");
        options_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "option.png");
        upgrade_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "upgrade.png");
        try
        {
            // Packer arguments are border spacing 0, spacing 1 between sources and padding 0. This
            // leaves a one-pixel gap between packed images, so bilinear sampling at a region edge
            // does not pick up a neighbouring image. If the images do not fit in 1024x1024, build
            // throws and the exception is only logged. load is then skipped, so the regions exist
            // but the atlas is never uploaded.
            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0,1, 0));
            // Must come after build, because the sources only get positions and bitmap data during
            // packing.
            menuTextureAtlas.load();
        }
        catch(final ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }
    }
    
    private void loadOptionGraphics()
    {
        // Option assets resolve under gfx/option/. Building and loading use the same packer
        // settings as the menu atlas, and a build failure is likewise only logged.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/option/");
        optionTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024,1024, TextureOptions.BILINEAR);
        option_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionTextureAtlas, activity, "option_background.png");
        sound_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionTextureAtlas, activity, "sound.png");
        music_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(optionTextureAtlas, activity, "music.png");
        try
        {
            optionTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0,1, 0));
            optionTextureAtlas.load();
        }
        catch(final ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {Debug.e(e);}
    }

    
    private void loadUpgradeGraphics()
    {
        // Fifteen sources share one 1024x1024 atlas: seven controls and eight defence sheets. They
        // are packed with a one-pixel gap between them.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/upgrade/");
        upgradeTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        upgrade_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(upgradeTextureAtlas, activity, "upgrade_background.png");
        upgrade_btn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(upgradeTextureAtlas, activity, "btn_tiled.png");
        // Arguments after the file name are columns then rows. staff.png becomes 3 equal frames
        // across one row, so each frame is one third of the image width.
        upgrade_staff = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "staff.png", 3, 1);
        upgrade_build = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "build.png", 1, 1);
        upgrade_build_or_not = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "build_or_not.png", 2, 1);
        upgrade_equip = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "equip.png", 2, 1);
        upgrade_not_build = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "can_not_build.png", 1, 1);
        // Defence sheets for the upgrade screen have five frames each, except xbow with 4 and
        // inferno with 3. These counts match the game-side def_* regions created in
        // loadGameGraphics.
        upgrade_def_townhall_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "def_townhall.png", 5, 1);
        upgrade_def_cannon_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "def_canon.png", 5, 1);
        upgrade_def_archer_tower_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "def_archer_tower.png", 5, 1);
        upgrade_def_wizzard_tower_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "def_wizzard_tower.png", 5, 1);
        upgrade_def_mortar_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "def_mortar.png", 5, 1);
        upgrade_def_air_def_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "def_air_defence.png", 5, 1);
        upgrade_def_xbow_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "def_xbow.png", 4, 1);
        upgrade_def_inferno_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(upgradeTextureAtlas, activity.getAssets(), "def_inferno.png", 3, 1);
        try
        {
            // A packing failure is logged and upgradeTextureAtlas is left unloaded, while the
            // fifteen region fields still hold their references.
            upgradeTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0,1, 0));
            upgradeTextureAtlas.load();
        }
        catch(final ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {Debug.e(e);}
    }
    
    private void loadMenuFonts()
    {
        // Both fonts below are rendered from a system typeface, so no file under this path is read
        // by this method.
        FontFactory.setAssetBasePath("font/");
        new BitmapTextureAtlas(activity.getTextureManager(), 256,
        256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Each font gets its own 256x256 texture. Glyphs are rendered from bold sans-serif at size
        // 48 for font and 36 for fontSmall.
        font = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256,256,Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),48);
        fontSmall = FontFactory.create(activity.getFontManager(), activity.getTextureManager(),
        256, 256,Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),36);
        // Uploads each font's texture. Both fonts must be loaded before any text drawn with them
        // can appear.
        font.load();
        fontSmall.load();
    }
    
    private void loadOptionFonts()
    {
        return;
    }
    
    private void loadMenuAudio()
    {
        return;
    }
    
    private void loadOptionAudio()
    {
        return;
    }
    
    /**
     * Uses a plain, non-buildable 800x800 atlas, so each image goes at the explicit x and y given
     * in the call rather than being packed. File names resolve against whatever base path is
     * current, so this depends on loadGameGraphics having set gfx/game/ just before.
     */
    private void loadGameBg()
    {
        bgGameTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 800,800, TextureOptions.NEAREST_PREMULTIPLYALPHA);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgGameTextureAtlas, activity.getAssets(), "bg_loop.png", 0, 0);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgGameTextureAtlas, activity.getAssets(), "bg_loop.png", 2, 0);
        // bg_region refers to the copy placed at pixel (1,0); the placements at x 0 and 2 are not
        // kept in any field.
        bg_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgGameTextureAtlas, activity.getAssets(), "bg_loop.png", 1, 0);
        try
        {
            // A plain atlas has no build step, so load uploads it directly. Any exception is
            // caught and logged rather than passed to the caller.
            this.bgGameTextureAtlas.load();
        }
        catch (Exception e)
        {
            Debug.e(e);
        }
    }
    
    /**
     * Sets the game base path before loadGameBg, which relies on it, then packs 62 sources onto
     * one 1024x1024 atlas.
     */
    private void loadGameGraphics()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
        loadGameBg();
        // Every sprite from replay through the defence sheets must fit here, with a one-pixel gap
        // between images. Adding sheets can overflow the atlas; build then throws, the exception
        // is logged and the atlas is not loaded.
        gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024,1024, TextureOptions.BILINEAR);
        // Calls here mix the overload that takes the activity as a Context with the one that takes
        // activity.getAssets(). Both read application assets under the current base path.
        replay_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "replay.png", 2, 1);
        star_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "star.png", 1, 1);
        frame_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "frame.png", 2, 1);
        gameover_text_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "game_over.png");
        gameover_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bg_dialog.png");
        troop_1_babarian_lv1_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_babarian_lv1.png", 2, 1);
        troop_1_babarian_lv2_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_babarian_lv2.png", 2, 1);
        troop_1_babarian_lv3_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_babarian_lv3.png", 2, 1);
        troop_1_babarian_lv4_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_babarian_lv4.png", 2, 1);
        troop_2_archer_lv1_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_archer_lv1.png", 2, 1);
        troop_2_archer_lv2_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_archer_lv2.png", 2, 1);
        troop_2_archer_lv3_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_archer_lv3.png", 2, 1);
        troop_2_archer_lv4_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_archer_lv4.png", 2, 1);
        troop_3_giant_lv1_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_giant_lv1.png", 2, 1);
        troop_3_giant_lv2_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_giant_lv2.png", 2, 1);
        troop_3_giant_lv3_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_giant_lv3.png", 2, 1);
        troop_3_giant_lv4_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_giant_lv4.png", 2, 1);
        troop_4_hog_lv1_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_hog_lv1.png", 2, 1);
        troop_4_hog_lv2_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_hog_lv2.png", 2, 1);
        troop_5_valk_lv1_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_valkyrie_lv1.png", 2, 1);
        troop_6_dragon_lv1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_dragon_lv1.png", 2, 1);
        troop_6_dragon_lv2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_dragon_lv2.png", 2, 1);
        troop_6_dragon_lv3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_dragon_lv3.png", 2, 1);
        troop_6_dragon_lv4 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_dragon_lv4.png", 2, 1);
        troop_7_peka_lv1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_peka_lv1.png", 2, 1);
        troop_8_golem_lv1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_golem_lv1.png", 3, 1);
        troop_9_wizzard_lv1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_wizzard_lv1.png", 2, 1);
        troop_9_wizzard_lv2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_wizzard_lv2.png", 2, 1);
        troop_9_wizzard_lv3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_wizzard_lv3.png", 2, 1);
        troop_9_wizzard_lv4 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_wizzard_lv4.png", 2, 1);
        troop_10_witch_lv1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_witch.png", 2, 1);
        troop_10_1_skelton = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_skelton.png", 2, 1);
        troop_11_minion_lv1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_minion_lv1.png", 2, 1);
        troop_11_minion_lv2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_minion_lv2.png", 2, 1);
        troop_11_minion_lv3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_minion_lv3.png", 2, 1);
        troop_11_minion_lv4 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_minion_lv4.png", 2, 1);
        troop_12_goblin_lv1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_goblin.png", 2, 1);
        troop_100_king_babarian_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_king_babarian.png", 2, 1);
        troop_200_queen_archer_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "troop_queen_archer.png", 2, 1);
        bonus_1_heart_wing_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "bonus_1_heart_wing.png", 2, 1);
        bonus_2_children_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "bonus_2_baby_run.png", 2, 1);
        bonus_3_bomb_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "bonus_3_bomb.png", 2, 1);
        staff_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "staff.png", 3, 1);
        // bullet.png is cut into 7 frames across one row, so each frame is one seventh of the
        // image width.
        bullet_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "bullet.png", 7, 1);
        bullet_archer_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "bullet_archer.png", 5, 1);
        bullet_cannon_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "bullet_cannon.png", 5, 1);
        bullet_air_def_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "bullet_air.png", 5, 1);
        bullet_mortar_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "bullet_mortar.png", 5, 1);
        // A 2-column, 5-row grid giving 10 frames, each half the image width and one fifth of its
        // height.
        bullet_wizzard_tower_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "bullet_wizz.png", 2, 5);
        bullet_xbow_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "bullet_xbow.png", 4, 1);
        // 2 columns by 3 rows, giving 6 frames in all.
        bullet_inferno_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "bullet_inferno.png", 2, 3);
        target_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "target.png", 3, 1);
        attack_symbol_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "attack_symbol.png", 3, 1);
        mode_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "mode.png", 2, 1);
        // These regions sit on the game texture, apart from the upgrade_def_* regions on the
        // upgrade texture. Unloading one of these atlases therefore leaves the other's sprites
        // drawable.
        def_townhall_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "def_townhall.png", 5, 1);
        def_cannon_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "def_canon.png", 5, 1);
        def_archer_tower_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "def_archer_tower.png", 5, 1);
        def_wizzard_tower_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "def_wizzard_tower.png", 5, 1);
        def_mortar_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "def_mortar.png", 5, 1);
        def_air_def_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "def_air_defence.png", 5, 1);
        def_xbow_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "def_xbow.png", 4, 1);
        def_inferno_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity.getAssets(), "def_inferno.png", 3, 1);
        try 
        {
            // Same packer settings as the other atlases. If packing fails, every game region above
            // refers to an atlas that was never uploaded.
            this.gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<>(0,1, 0));
            this.gameTextureAtlas.load();
        } 
        catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }
    }
    
    public void unloadGameTextures()
    {
        
    }
    
    private void loadGameFonts()
    {
        return;
    }
    
    /**
     * Public and independent of the scene loaders, so it must be called explicitly after
     * prepareManager. Music and sound factories share the mfx/ base path. All creations sit in one
     * try block, so if a file throws IOException, that field and every one assigned after it keep
     * their previous value, which is null on a first call. The error is only logged.
     */
    public void loadAllMusic()
    {
        MusicFactory.setAssetBasePath("mfx/");
        SoundFactory.setAssetBasePath("mfx/");
        try
        {
            gameMusic = MusicFactory.createMusicFromAsset(this.activity.getMusicManager(), this.activity, "cod_soundtrack.wav");
            // Makes the soundtrack repeat when it reaches the end. This only sets the flag and
            // does not start playback.
            gameMusic.setLooping(true);
            tapSound = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "tap.wav");
            cantUpgrade = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "sound_no.wav");
            upgrade = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "sound_ok.wav");
            equip = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "sound_tap.wav");
            gotHeartSound = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "got_heart.wav");
            blockSound = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "block.wav");
            bombSound = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "bomb.wav");
            killChildSound = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "killed_children.wav");
            childSurviverSound = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "survive.wav");
            troopFired = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "troop_fired.wav");
            
           
            cannonFire = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "cannon_fire.wav");
            archerFire = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "archer_fire.wav");
            airDefFire = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "air_def_fire.wav");
            mortarFire = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "mortar_fire.wav");
            wizzFire = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "wizzard_fire.wav");
            xbowFire = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "xbow_fire.wav");
            infernoFire = SoundFactory.createSoundFromAsset(this.activity.getSoundManager(), this.activity, "inferno_fire.wav");
        }
        catch(final IOException e)
        {Debug.e(e);}
    }
    
    private void loadGameAudio()
    {
        return;
    }
    
    /**
     * Places the image at (0,0) on a fixed 165x208 plain atlas, so the image must fit within those
     * dimensions. It reads activity, so prepareManager must have run.
     */
    public void loadSplashScreen()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 165, 208, TextureOptions.BILINEAR);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png",0, 0);
        splashTextureAtlas.load();
    }
    
    /**
     * Must follow loadSplashScreen; otherwise splashTextureAtlas is still null and the unload call
     * throws NullPointerException. Nulling splash_region drops the public reference to a texture
     * that is no longer loaded. The atlas field itself is kept.
     */
    public void unloadSplashScreen()
    {
        splashTextureAtlas.unload();
        splash_region = null;
    }
    
    /**
     * Writes the four shared context references into the singleton and should be called before any
     * loader. A later call replaces them, and subsequent loads use the new activity and its
     * managers.
     */
    public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom)
    {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }
    
    /**
     * INSTANCE is created when the class is initialized, so every call returns the same object.
     */
    public static ResourcesManager getInstance()
    {
        return INSTANCE;
    }
    
    /**
     * Frees the menu texture but keeps menuTextureAtlas and the menu regions, so loadMenuTextures
     * can restore them. Requires loadMenuGraphics to have run; otherwise menuTextureAtlas is null.
     */
    public void unloadMenuTextures()
    {
        menuTextureAtlas.unload();
    }
    
    /**
     * Re-uploads the atlas that has already been built. No repacking happens, so region positions
     * from the original build stay valid. It has the same precondition as unloadMenuTextures.
     */
    public void loadMenuTextures()
    {
        menuTextureAtlas.load();
    }
}
