/*
 * Runs one level of a tile-matching board game as a libGDX screen. Each frame, render calls
 * handler to turn key presses and touches into state changes, then update to advance the clock and
 * resolve matches, then draws the board and whichever overlay is open. Tapped tiles are only
 * marked selected; isMatched later scans the grid for two selected tiles, checks that they share a
 * value and can be joined by a path, hides them and starts a short line animation, after which
 * update shifts the board according to the level's direction. A match may open a boost overlay
 * whose reward playBoost applies once the player confirms it. The flags started, paused, hinted,
 * boosted, collected and completed decide which overlay gets input and whether the clock runs, and
 * winning or gameOver ends the level with a result dialog.
 */
package com.drabeza.board.controller;

import android.os.Message;

import com.drabeza.board.AndroidLauncher;
import com.drabeza.board.AnimalConnect;
import com.drabeza.board.Functions;
import com.drabeza.board.dialog.Boost;
import com.drabeza.board.dialog.Complete;
import com.drabeza.board.dialog.Gallery;
import com.drabeza.board.dialog.Hint;
import com.drabeza.board.dialog.Instructions;
import com.drabeza.board.dialog.Pausing;
import com.drabeza.board.model.Level;
import com.drabeza.board.model.Line;
import com.drabeza.board.model.Tile;
import com.drabeza.board.view.Board;
import com.drabeza.board.view.Button;
import com.drabeza.board.view.Gem;
import com.drabeza.board.view.Header;
import com.drabeza.board.view.Lines;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.Random;

public class Play implements Screen {
    public static int Position_x=0,Position_y=0;
    /**
     * These lists are static, so every Play instance shares them and their contents outlive a
     * screen change. bombX and bombY hold the positions of tapped tiles, each shifted by 100 on
     * both axes, and are emptied when a match clears the selection.
     */
    public static ArrayList<Float>bombX=new ArrayList<Float>();
    public static ArrayList<Float>bombY=new ArrayList<Float>();
    public static ArrayList<Float>SecondArr_X=new ArrayList<Float>();
    public static ArrayList<Float>SecondArr_Y=new ArrayList<Float>();
    private AnimalConnect game;

    private OrthographicCamera camera;
    private Viewport viewport;
    private TextureAtlas ui;
    private TextureAtlas frames;
    private TextureRegion background;
    private Texture bgs;
    private Button btcoin;
    private Button bthint;
    private Button btpause;

    private Header header;
    private Board board;

    /**
     * pausing, gallery and starting exist from construction, while hint, boost and complete stay
     * null until handler, isMatched or the end of the level builds them; each is used only while
     * its flag is set.
     */
    private Pausing pausing;
    private Gallery gallery;
    private Hint hint;
    private Boost boost;
    private Complete complete;
    private Instructions starting;

    private Level level;
    private Random random;
    /**
     * Filled from board.getTiles() and indexed [row][column], as every loop below walks it.
     */
    private Tile[][] tiles;
    /**
     * selected holds the tiles isMatched has gathered toward the current pair; lastMatched keeps
     * the last matched pair so update can shift the board after the line animation ends, when
     * those tiles are already hidden.
     */
    private ArrayList<Tile> selected;
    private ArrayList<Tile> lastMatched;
    private Line[] lines;
    private Lines drawer;
    /**
     * hints is how many free hints remain; timer is the seconds left, counted down in update and
     * passed to the header each frame.
     */
    private int hints;

    private float timer;
    /**
     * point is the value of one line segment and scales every score award; order is the row or
     * column picked for a shuffle boost, bscore and btime are the score and seconds a boost
     * offers, stars is the level rating, and bonus is the code of the pending boost.
     */
    private int point;
    private int order,bscore,btime,stars,bonus;
    /**
     * pair counts the selected tiles isMatched has collected in the current scan and is reset to 0
     * once two are taken.
     */
    private int pair;
    private int score;
    private boolean collected;
    /**
     * frozen stops the board shift after a match; combo adds one extra point value to every later
     * match.
     */
    private boolean frozen;
    private boolean combo;
    private boolean matched;
    private boolean rowOrCol;
    private boolean completed;
    private boolean boosted;
    private boolean hinted;
    private boolean paused;
    private boolean started;

    /**
     * Lays out a fixed 1280 by 800 virtual screen and reads the atlases from the asset manager, so
     * those assets must already be loaded. Mode 1 gives 30 extra seconds at 10 per line, mode 2
     * the level's time at 15, mode 3 30 fewer seconds at 20; any other mode leaves point at 0, so
     * matches score nothing. getTime repeats the same time rule.
     */
    public Play(AnimalConnect game,int level){
        this.camera = new OrthographicCamera();
        this.viewport = new FitViewport(1280, 800, camera);
        this.game = game;
        this.level = new Level(level);

        this.viewport.apply();
        // Centers the camera so world (0,0) is the bottom-left corner of the virtual screen.
        camera.position.set(camera.viewportWidth/2, camera.viewportHeight/2, 0);

        this.ui = game.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        this.frames = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        this.background = frames.findRegion("background");
        this.bgs = game.asset.getManager().get("gfx/bgs.png", Texture.class);

        this.btcoin = new Button(210, 715, 85, 85, this.ui.findRegion("coin"), this.ui.findRegion("coin"));
        this.bthint = new Button(1000, 690, 90, 90, this.ui.findRegion("bthint"), this.ui.findRegion("bthint"));
        this.btpause = new Button(1118, 690, 90, 90, this.ui.findRegion("btpause"), this.ui.findRegion("btpause"));

        this.header = new Header(game.asset);
        // The board fills the area from (28,30), 1224 wide and 640 high, below the row of buttons.
        this.board = new Board(game.asset, new Vector2(28, 30), new Vector2(1224, 640), this.level);

        this.pausing = new Pausing(game);
        this.gallery = new Gallery(game);
        this.starting = new Instructions(game);

        this.random = new Random();
        this.tiles = board.getTiles();
        this.selected = new ArrayList<Tile>();
        this.lastMatched = new ArrayList<Tile>();
        this.hints = this.level.getHint();
        this.timer = this.level.getTime();

        switch(game.stored.getMode()){
            case 1:
                this.timer += 30;
                this.point = 10;
                break;
            case 2:
                this.point = 15;
                break;
            case 3:
                this.timer -= 30;
                this.point = 20;
                break;
            default:
                break;
        }

        this.order = 0;
        this.bscore = 0;
        this.btime = 0;
        this.stars = 0;
        this.bonus = 0;

        this.pair = 0;
        this.score = 0;
        this.collected = false;
        this.frozen = false;
        this.combo = false;
        this.matched = false;
        this.rowOrCol = false;
        this.completed = false;
        this.boosted = false;
        this.hinted = false;
        this.paused = false;
        this.started = false;
    }

    /**
     * Reads input once per frame. The back key and each touch go to at most one target, chosen by
     * which flags are set, so the order of these checks decides which dialog takes the input.
     */
    public void handler(){
        // back keys (Android back and Esc)
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)){
            // Before the instructions are dismissed or after the level ends, back leaves to the
            // level list. Otherwise it closes the first open overlay in the order pause, hint,
            // boost, gallery, or opens the pause overlay when none is open; closing the boost
            // overlay this way does not apply its reward.
            if(!started || completed){
                game.setScreen(new Levels(game));
                dispose();
            }else{
                if(paused){
                    paused = false;
                }else if(hinted){
                    hinted = false;
                }else if(boosted){
                    boosted = false;
                }else if(collected){
                    collected = false;
                }else{
                    paused = true;
                }
            }
        }

        if(Gdx.input.justTouched()){
            // Maps the touch from screen pixels into the 1280 by 800 virtual space by removing the
            // letterbox gutters and scaling. Example: on a 1920 by 1080 screen the fit scale is
            // 1.35 and the image is 1728 wide with 96-pixel side gutters, so a touch at x 960
            // gives (960 - 96) * 1280 / 1728 = 640, the center.
            float vw = (Gdx.input.getX() - viewport.getLeftGutterWidth())*(camera.viewportWidth / (Gdx.graphics.getWidth() - viewport.getLeftGutterWidth() * 2));
            // Screen y grows downward, so it is flipped against the screen height before the
            // bottom gutter is removed.
            float vh = (Gdx.graphics.getHeight() - Gdx.input.getY() - viewport.getBottomGutterHeight())*(camera.viewportHeight / (Gdx.graphics.getHeight() - viewport.getBottomGutterHeight() * 2));

            if(started){
                if(hinted){
                    // A non-negative result from the hint dialog closes it; a negative one keeps
                    // it open.
                    if(hint.handler(vw, vh) >= 0){
                        hinted = false;
                    }
                }else if(collected){
                    gallery.handler(vw, vh);
                    // The gallery hides itself through its own handler, so the flag simply follows
                    // its visibility.
                    collected = gallery.isVisible();
                }else if(paused){
                    // Results 0 and 1 resume, 2 restarts this level on a new screen, 3 returns to
                    // the menu; any other result leaves the pause overlay open.
                    switch(pausing.handler(vw, vh)){
                        case 0:
                        case 1:
                            paused = false;
                            break;
                        case 2:
                            game.setScreen(new Play(game, level.getLevel()));
                            dispose();
                            break;
                        case 3:
                            game.setScreen(new Menu(game));
                            dispose();
                            break;
                        default:
                            break;
                    }
                }else if(boosted){
                    // A non-negative result confirms the boost, so its reward is applied before
                    // the overlay closes.
                    if(boost.handler(vw, vh) >= 0){
                        playBoost();
                        boosted = false;

                        // Without a platform connector the achievement step is skipped; the return
                        // only leaves handler, which has nothing after this branch.
                        if (game.connector == null)
                            return;

                        // Boost codes below 10 are passed straight through as the achievement id
                        // and gem codes from 10 upward as one less, for example code 12 as 11.
                        if (bonus < 10) {
                            game.connector.unlockAchievement(bonus);
                        } else {
                            game.connector.unlockAchievement(bonus - 1);
                        }
                    }
                }else{
                    if(completed){
                        // Each choice leaves this result dialog: 0 to the level list, 1 to the
                        // next level when this one is below 990, 2 to a replay, 3 to the menu, and
                        // each one asks the connector for an interstitial ad unless ads are turned
                        // off.
                        switch(complete.handler(vw, vh)){
                            case 0:
                                game.setScreen(new Levels(game));
                                if (game.connector != null && !game.stored.hasNoADs()) {
                                    game.connector.showOrLoadInterstitialAds();
                                }
                                dispose();
                                break;
                            case 1:
                                if(level.getLevel() < 990){
                                    game.setScreen(new Play(game, level.getLevel() + 1));
                                }

                                if (game.connector != null && !game.stored.hasNoADs()) {
                                    game.connector.showOrLoadInterstitialAds();
                                }
                                dispose();
                                break;
                            case 2:
                                game.setScreen(new Play(game, level.getLevel()));

                                if (game.connector != null && !game.stored.hasNoADs()) {
                                    game.connector.showOrLoadInterstitialAds();
                                }
                                dispose();
                                break;
                            case 3:
                                game.setScreen(new Menu(game));

                                if (game.connector != null && !game.stored.hasNoADs()) {
                                    game.connector.showOrLoadInterstitialAds();
                                }
                                dispose();
                                break;
                            default:
                                break;
                        }
                    }else if(btpause.contain(vw, vh)){
                        paused = true;
                    }else if(bthint.contain(vw, vh)){
                        // With no hints left, a hint dialog opens with its flag true. With hints
                        // left, one is spent only when the header's cooldown has run out;
                        // otherwise the dialog opens with the flag false, showing the time
                        // remaining.
                        if(hints <= 0){
                            hint = new Hint(game, header.getRemainTime(), true);
                            hinted = true;
                        }else{
                            if(header.isCoolDowned()){
                                this.board.showHint();
                                header.resetCoolDown();
                                this.hints--;
                            }else{
                                this.hint = new Hint(game, header.getRemainTime(), false);
                                this.hinted = true;
                            }
                        }
                    }else if(btcoin.contain(vw, vh)){
                        this.collected = true;
                        this.gallery.setVisible(true);
                    }else{
                        // Every tile containing the touch is checked; a visible tile with value 0
                        // or less is hidden at once instead of being selected.
                        for(int i=0;i<level.getRow();i++){
                            for(int j=0;j<level.getColumn();j++){
                                if(tiles[i][j].contain(vw, vh) && tiles[i][j].isVisible()){
                                    if(tiles[i][j].getValue() <= 0){
                                        tiles[i][j].setVisible(false);
                                    }else{
                                        if(game.stored.hasSound()){
                                            game.audio.playSound("sfx/click.mp3", 0.5f);
                                        }

                                        // Selection only marks the tile here; pairing and matching
                                        // happen later in isMatched during update.
                                        tiles[i][j].setSelected(true);
                                        tiles[i][j].setFlipped(true);
                                        // When three positions are already stored the lists
                                        // restart with this one, so through this path they never
                                        // grow past three.
                                        if(bombX.size()>=3){
                                            bombX.clear();
                                            bombY.clear();
                                            bombX.add(tiles[i][j].getPosition().x-100);//coordinate X in the array list 
                                            bombY.add( tiles[i][j].getPosition().y-100);//coordinates Y in the array list 
                                        }else{
                                            bombX.add(tiles[i][j].getPosition().x-100);//coordinate X in the array list 
                                            bombY.add( tiles[i][j].getPosition().y-100);
                                        }
                                        System.out.println("====>>FirstX===>>"+tiles[i][j].getPosition().x+"=======>>SecondY===>>"+tiles[i][j].getPosition().y);
                                        tiles[i][j].setHinted(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }else{
                // Until the instructions return a non-negative choice, touches go only to them and
                // the clock does not start.
                if(starting.handler(vw, vh) >= 0){
                    this.started = true;
                }
            }
        }
    }

    /**
     * Advances one frame. The board and the line animation always run; the header, clock, board
     * shift and pairing run only after the start while no pause, hint, gallery or result overlay
     * is open, and while a boost overlay is open only the boost updates, so the clock stops.
     */
    public void update(float dt){
        this.camera.update();

        this.board.update(dt);

        if(this.matched){
            this.drawer.update(dt);
        }

        if(this.started && !this.completed && !this.paused && !this.hinted && !this.collected){
            if(this.boosted){
                this.boost.update(dt);
            }else{
                this.header.update(dt, score, timer, hints);

                // Once the match line's timer runs out, the hidden pair in lastMatched drives the
                // shift. Direction 0 re-arranges both tiles' columns (taken from their y
                // coordinates), 10 both rows (taken from x), 2 to 9 pull or push using both tiles'
                // positions, and any other direction leaves the board as it is. After a freeze
                // boost the shift is skipped for every later match.
                if(this.matched && this.drawer.getTimer() <= 0){
                    if(!this.frozen){
                        switch(this.level.getDirection()){
                            case 0:
                                this.board.reArrangeColumn((int)lastMatched.get(0).getCoordinate().y);
                                this.board.reArrangeColumn((int)lastMatched.get(1).getCoordinate().y);
                                break;
                            case 2:
                                this.board.pullLeft((int)lastMatched.get(0).getCoordinate().x, (int)lastMatched.get(1).getCoordinate().x, level.getColumn());
                                break;
                            case 3:
                                this.board.pullRight((int)lastMatched.get(0).getCoordinate().x, (int)lastMatched.get(1).getCoordinate().x, level.getColumn());
                                break;
                            case 4:
                                this.board.pullTop((int)lastMatched.get(0).getCoordinate().y, (int)lastMatched.get(1).getCoordinate().y, level.getRow());
                                break;
                            case 5:
                                this.board.pullBottom((int)lastMatched.get(0).getCoordinate().y, (int)lastMatched.get(1).getCoordinate().y, level.getRow());
                                break;
                            case 6:
                                this.board.pullHorizon((int)lastMatched.get(0).getCoordinate().x, (int)lastMatched.get(1).getCoordinate().x, (int)lastMatched.get(0).getCoordinate().y, (int)lastMatched.get(1).getCoordinate().y);
                                break;
                            case 7:
                                this.board.pushHorizon((int)lastMatched.get(0).getCoordinate().x, (int)lastMatched.get(1).getCoordinate().x, (int)lastMatched.get(0).getCoordinate().y, (int)lastMatched.get(1).getCoordinate().y);
                                break;
                            case 8:
                                this.board.pullVertical((int)lastMatched.get(0).getCoordinate().x, (int)lastMatched.get(1).getCoordinate().x, (int)lastMatched.get(0).getCoordinate().y, (int)lastMatched.get(1).getCoordinate().y);
                                break;
                            case 9:
                                this.board.pushVertical((int)lastMatched.get(0).getCoordinate().x, (int)lastMatched.get(1).getCoordinate().x, (int)lastMatched.get(0).getCoordinate().y, (int)lastMatched.get(1).getCoordinate().y);
                                break;
                            case 10:
                                this.board.reArrangeRow((int)lastMatched.get(0).getCoordinate().x);
                                this.board.reArrangeRow((int)lastMatched.get(1).getCoordinate().x);
                                break;
                            default:
                                break;
                        }
                    }

                    this.matched = false;

                    // Tiles tapped while the line was showing are not in this list: they keep
                    // their selection through the shift and are matched after it. The position
                    // lists are cleared only when the list holds a tile.
                    for(Tile t : selected){
                        t.setSelected(false);
                        t.setFlipped(false);
                   bombX.clear();
                   bombY.clear();
                    }
                    selected.clear();
                    pair = 0;

                    // Runs once per resolved match, after any shift, so it sees the board's final
                    // layout.
                    board.checkingBoard();
                }

                // The timer counts down only while no overlay is open. A finished board wins
                // before any new pair is checked, and no pair is checked while the last match's
                // line still shows, so that match's shift comes first.
                if(this.timer > 0){
                    this.timer-=dt;

                    if(board.isFinished()){
                        winning();
                    }else if(!this.matched){
                        isMatched();
                    }
                }else{
                    gameOver();
                }
            }
        }
    }

    /**
     * handler runs before update, so a tap made this frame is already on the board when update
     * looks for a pair. Drawing goes back to front: backgrounds, board, header, buttons, the match
     * line, then at most one overlay.
     */
    @Override
    public void render(float dt) {
        handler();
        update(dt);

        Gdx.gl.glClearColor(0f, 0f, 0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.batch.begin();

        // Before the start and while any overlay is open, the scene is drawn at 60 percent alpha
        // so the overlay stands out.
        if(!started || paused || hinted || boosted || completed || collected){
            game.batch.setColor(1, 1, 1, 0.6f);
        }

        game.batch.draw(this.background, 0, 0, 1280, 800);
        // The second background is drawn 30 units taller than the 800-unit view, so its top strip
        // falls outside the screen.
        game.batch.draw(this.bgs, 0, 0, 1280, 800+30);
        this.board.render(game.batch);
        this.header.render(game.batch);
        this.btcoin.render(game.batch);
        this.bthint.render(game.batch);//draw the hint button
        this.btpause.render(game.batch);//draw pausing button

        if(this.matched){
            this.drawer.render(game.batch);
        }

        // At most one overlay is drawn, picked by this order of checks.
        if(!this.started){
            this.starting.render(game.batch);
        }else if(this.paused){
            this.pausing.render(game.batch);
        }else if(this.hinted){
            this.hint.render(game.batch);
        }else if(this.boosted){
            this.boost.render(game.batch);
        }else if(this.collected){
            this.gallery.render(game.batch);
        }else if(this.completed){
            this.complete.render(game.batch);
        }

        game.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        this.viewport.update(width, height);
    }

    /**
     * Called when the app loses focus. It pauses the game only when no boost, hint, gallery or
     * result dialog is open, so those stay as they were; music stops either way.
     */
    @Override
    public void pause() {
        if(this.started && !this.boosted && !this.hinted && !this.completed && !collected){
            this.paused = true;
        }

        if(game.stored.hasMusic()) {
            game.audio.playMusic(false, 0);
        }
    }

    /**
     * Restarts music at half volume but leaves the pause overlay up, so the player resumes by
     * hand.
     */
    @Override
    public void resume() {
        if(game.stored.hasMusic()) {
            game.audio.playMusic(true, 0.5f);
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Prepares the boost dialog for the current bonus code. btime is a tenth of the level's base
     * time, for example 120 seconds gives 12. bscore is point times a random count from n/10 to
     * 2*(n/10) - 1, where n is the tile count: an 8 by 16 board gives 12 to 23, so 180 to 345 at
     * 15 per line. random.nextInt needs a positive bound, so the board must hold at least 10
     * tiles.
     */
    private void genBoost(){
        btime = (int)(this.level.getTime() / 10);
        bscore = point*(random.nextInt(level.getColumn()*level.getRow()/10) + (level.getColumn()*level.getRow()/10));
        rowOrCol = random.nextBoolean();

        // A level that shifts rows after a match (direction 10) always gets a column shuffle, and
        // one that shifts columns (direction 0) a row shuffle; other levels pick at random.
        if(level.getDirection() == 10){
            rowOrCol = false;
        }else if(level.getDirection() == 0){
            rowOrCol = true;
        }

        // order is a row index when rowOrCol is true and a column index otherwise, since playBoost
        // passes it straight to the matching board call.
        if(rowOrCol){
            order = random.nextInt(level.getRow());
        }else{
            order = random.nextInt(level.getColumn());
        }

        System.out.println("=====>>>BONUS===>>"+bonus);

        // Code 4 is swapped for code 2 before the dialog is built, so the dialog and playBoost
        // both give the score bonus instead.
        if(bonus == 4){
            bonus = 2;
        }

        boost = new Boost(game, bonus, btime, bscore, (this.level.getExtraHint() - this.level.getHint()), rowOrCol, order);
    }

    /**
     * Applies the confirmed boost. Codes 1 to 8 act on this game: 1 adds btime seconds, 2 adds
     * bscore, 3 adds the level's extra hints and sets the header cooldown to 8, 4 selects a
     * matchable pair, 5 shuffles one row or column, 6 turns on combo, 7 re-arranges the whole
     * board, 8 stops later shifts. Codes 10 and above award a gem.
     */
    private void playBoost(){
        if(game.stored.hasSound()){
            this.game.audio.playSound("sfx/boost.mp3", 1.0f);
        }

        if(this.bonus < 10){
            switch(this.bonus){
                case 1:
                    this.timer+=this.btime;
                    break;
                case 2:
                    this.score+=bscore;
                    break;
                case 3:
                    this.hints+=(this.level.getExtraHint() - this.level.getHint());
                    this.header.setCoolDownTime(8);
                    break;
                case 4:
                    // Looks for the first visible tile with a value above 0 that has an equal
                    // visible partner joined by a path, using the same path check as isMatched.
                    // The current selection is dropped and both tiles are selected, so the next
                    // isMatched call matches them as if tapped; the return stops at the first pair
                    // found, and if none exists nothing changes.
                    if(!this.board.isFinished()){
                        for(int i=0;i<level.getRow();i++){
                            for(int j=0;j<level.getColumn();j++){
                                if(this.tiles[i][j].isVisible() && this.tiles[i][j].getValue() > 0){
                                    for(int k=0;k<level.getRow();k++){
                                        for(int m=0;m<level.getColumn();m++){
                                            if(this.tiles[k][m].isVisible() && this.tiles[k][m].getValue() == this.tiles[i][j].getValue() && !this.tiles[k][m].equals(this.tiles[i][j])){
                                                lines = Functions.checkTwoPoints(this.tiles[i][j].getCoordinate(), this.tiles[k][m].getCoordinate(), tiles, level);

                                                if(lines != null){
                                                    for(Tile t : selected){
                                                        t.setSelected(false);
                                                        t.setFlipped(false);
                                                        bombX.clear();
                                                        bombY.clear();
                                                    }
                                                    selected.clear();
                                                    pair = 0;

                                                    this.tiles[i][j].setFlipped(true);
                                                    this.tiles[i][j].setSelected(true);

                                                    this.tiles[k][m].setFlipped(true);
                                                    this.tiles[k][m].setSelected(true);

                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    break;
                case 5:
                    if(rowOrCol){
                        this.board.reArrangeRow(order);
                    }else{
                        this.board.reArrangeColumn(order);
                    }
                    break;
                case 6:
                    combo = true;
                    break;
                case 7:
                    this.board.reArrange();
                    break;
                case 8:
                    frozen = true;
                    break;
                default:
                    break;
            }
        }else{
            // The gem is built only to read its color from the code minus 10. Example: a score of
            // 400 becomes 900 for blue, 800 for violet, 1400 for green and 1200 for any other
            // color.
            Gem g = new Gem(game.asset, new Vector2(0, 0), new Vector2(0, 0), (this.bonus - 10));

            switch(g.getColor()){
                case BLUE:
                    score+=500;
                    break;
                case VIOLET:
                    score*=2;
                    break;
                case GREEN:
                    score+=1000;
                    break;
                default:
                    score*=3;
                    break;
            }

            // Records the gem in storage under the same index the gem was built from.
            this.game.stored.setGem(this.bonus - 10, 1);
        }
    }
    /**
     * Saves progress after a win. The next level is opened with 0 stars when storage holds a value
     * below 0 for it, and the star count and score are each stored only when they beat the saved
     * ones.
     */
    private void unlockLevel(){
        if(this.level.getLevel() < 990 && game.stored.getLevel(this.level.getLevel() + 1) < 0){
            game.stored.setLevel(this.level.getLevel() + 1, 0);
        }

        if(game.stored.getLevel(this.level.getLevel()) < this.stars){
            game.stored.setLevel(this.level.getLevel(), this.stars);
        }

        if(game.stored.getScore(level.getLevel()) < this.score){
            game.stored.setScore(level.getLevel(), this.score);

            // The total over all 990 levels is summed in a long and submitted whenever this
            // level's best score improves. Only the highest threshold reached unlocks an
            // achievement per call, so a total of 650000 unlocks only 47.
            long t = 0;

            for(int i=1;i<=990;i++){
                t+=game.stored.getScore(i);
            }

            if(game.connector != null) {
                game.connector.submitScore(t);

                if (t >= 2000000) {
                    game.connector.unlockAchievement(52);
                } else if (t >= 1500000) {
                    game.connector.unlockAchievement(51);
                } else if (t >= 1200000) {
                    game.connector.unlockAchievement(50);
                } else if (t >= 1000000) {
                    game.connector.unlockAchievement(49);
                } else if (t >= 800000) {
                    game.connector.unlockAchievement(48);
                } else if (t >= 600000) {
                    game.connector.unlockAchievement(47);
                } else if (t >= 400000) {
                    game.connector.unlockAchievement(46);
                } else if (t >= 200000) {
                    game.connector.unlockAchievement(45);
                } else if (t >= 100000) {
                    game.connector.unlockAchievement(44);
                } else if (t >= 50000) {
                    game.connector.unlockAchievement(43);
                } else if (t >= 20000) {
                    game.connector.unlockAchievement(42);
                } else if (t >= 10000) {
                    game.connector.unlockAchievement(41);
                }
            }
        }

        // Milestone levels unlock one achievement each on every win, whether or not the score
        // improved.
        if (game.connector == null)
            return;

        if (level.getLevel() == 20) {
            game.connector.unlockAchievement(29);
        } else if (level.getLevel() == 50) {
            game.connector.unlockAchievement(30);
        } else if (level.getLevel() == 100) {
            game.connector.unlockAchievement(31);
        } else if (level.getLevel() == 200) {
            game.connector.unlockAchievement(32);
        } else if (level.getLevel() == 300) {
            game.connector.unlockAchievement(33);
        } else if (level.getLevel() == 400) {
            game.connector.unlockAchievement(34);
        } else if (level.getLevel() == 500) {
            game.connector.unlockAchievement(35);
        } else if (level.getLevel() == 600) {
            game.connector.unlockAchievement(36);
        } else if (level.getLevel() == 700) {
            game.connector.unlockAchievement(37);
        } else if (level.getLevel() == 800) {
            game.connector.unlockAchievement(38);
        } else if (level.getLevel() == 900) {
            game.connector.unlockAchievement(39);
        } else if (level.getLevel() == 990) {
            game.connector.unlockAchievement(40);
        }
    }
    /**
     * Rates the level before the end bonuses are added. The time part rounds four times the share
     * of starting time left: 45 of 120 seconds gives round(1.5) = 2. One more star comes from
     * keeping at least half the level's hints (integer half, so 5 hints needs 2), another from
     * averaging 12 or more points per tile, and the total is capped at 3.
     */
    private void winning() {
        if (game.stored.hasSound()) {
            this.game.audio.playSound("sfx/winning.mp3", 1.0f);
        }

        stars = Math.round(timer*4/getTime());

        if(hints >= (this.level.getHint()/2)){
            stars++;
        }

        if((this.score/(this.level.getRow() * this.level.getColumn())) >= 12){
            stars++;
        }

        if(stars > 3){
            stars = 3;
        }

        // Left-over hints and time then add to the score: 2 hints and 45 seconds at 15 per line
        // add 30 + 15 * round(5.625) = 120.
        score = score + (hints * point);
        score = score + (point * Math.round(timer / 8f));

        complete = new Complete(game, true, score, stars);
        completed = true;

        // Runs after score and stars are final, since unlockLevel stores both.
        unlockLevel();
    }

    /**
     * Ends the level as lost with 0 stars; unlike winning, it saves no progress.
     */
    private void gameOver() {
        if (game.stored.hasSound()) {
            game.audio.playSound("sfx/gameover.mp3", 1.0f);
        }

        complete = new Complete(game, false, score, 0);
        completed = true;
    }

    /**
     * Scans the grid row by row for selected, visible tiles not yet in selected, so pairs form in
     * scan order, not tap order. Once two are held, both get a 0.5 second timer and pair resets;
     * tiles of equal value joined by a path are matched, and any other pair is deselected. It
     * returns true after the first match in a call, so at most one pair is removed per frame.
     */
    private boolean isMatched(){
        for(int i=0;i<this.level.getRow();i++){ //Go down
            for(int j=0;j<this.level.getColumn();j++){//go across
                if(tiles[i][j].isSelected() && tiles[i][j].isVisible() && !selected.contains(tiles[i][j]))
                {
                    pair++;

                    if(pair < 3){
                        selected.add(tiles[i][j]);//Add the tile to the array

                        if(pair == 2){
                            selected.get(0).setTimer(0.5f);
                            selected.get(1).setTimer(0.5f);
                            pair =0;// set the pair counter to 0

                            if(selected.get(0).getValue() == selected.get(1).getValue()){
                                lines = Functions.checkTwoPoints(selected.get(0).getCoordinate(), selected.get(1).getCoordinate(), tiles, level);
                                if(lines != null){
                                    this.drawer = new Lines(game.asset, Functions.convertLines(lines, tiles, level));//To draw the connection line after the selected tiles are matched
                                    this.drawer.setTimer(.5F);//Draw the connected line for 0.5s
                                    // The tiles vanish now but stay in lastMatched, and matched
                                    // blocks further pairing until the line's timer ends and
                                    // update shifts the board.
                                    selected.get(0).setVisible(false);
                                    selected.get(0).setHinted(false);
                                    selected.get(1).setVisible(false);
                                    selected.get(1).setHinted(false);
                                    matched = true;
                                    lastMatched.clear();
                                    lastMatched.add(selected.get(0));
                                    lastMatched.add(selected.get(1));
                                    // Score is point per line segment of the path, plus one point
                                    // value under combo: a two-segment path at 15 per line scores
                                    // 30, or 45 with combo.
                                    this.score+=(Functions.countLines(lines) * point);
                                    if(combo){
                                        this.score+=point;
                                    }
                                    // A bonus code on the first tile wins over the second's; when
                                    // neither has one, getRandomBonus may still roll a gem.
                                    if(selected.get(0).getBonus() != 0){
                                        bonus = selected.get(0).getBonus();
                                    }else{
                                        bonus = selected.get(1).getBonus();
                                    }
                                    if(bonus == 0){
                                        bonus = getRandomBonus();
                                    }
                                    if(bonus != 0){
                                        genBoost();
                                        boosted = true;
                                    }
                                    selected.clear();

                                    if(game.stored.hasSound()){
                                        game.audio.playSound("sfx/match.mp3", 1.0f);
                                    }

                                    Message msg = new Message();//Notify the Android launcher of the match
                                    msg.what = 5;
                                    AndroidLauncher.handler.sendMessage(msg);
                                    return true;
                                }else{
                                    selected.get(0).setSelected(false);
                                    selected.get(1).setSelected(false);
                                    selected.clear();
                                }
                            }else{
                                selected.get(0).setSelected(false);
                                selected.get(1).setSelected(false);
                                selected.clear();
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Rolls 0 to 19999 and returns a gem code only on the 20 lowest values, a 1 in 1000 chance: a
     * roll of 7 returns 17, and any roll from 20 up returns 0 for no bonus.
     */
    private int getRandomBonus(){
        int temp = random.nextInt(20000);

        if(temp < 20){
            temp+=10;
            return temp;
        }else{
            return 0;
        }
    }

    /**
     * Returns the starting time for the current mode, matching the constructor's adjustment, so
     * the star ratio in winning is measured against the time the player actually began with.
     */
    private float getTime(){
        switch(game.stored.getMode()){
            case 1:
                return (this.level.getTime() + 30f);
            case 2:
                return this.level.getTime();
            case 3:
                return (this.level.getTime() - 30f);
            default:
                return this.level.getTime();
        }
    }
}
