/*
 * Loads and holds, in static fields, the texture regions and font the rest of the wallpaper draws
 * with. load reads two texture atlases, fills an 8×8 grid of star regions and eight background
 * regions by name, creates the bitmap font, and only then sets isLoaded.
 */
package com.draverel.glitter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assets {

    public static TextureAtlas starAtlas;
    public static TextureAtlas bgAtlas;
    public static BitmapFont font;
    /**
     * False from class initialization until load has finished every step without throwing.
     */
    public static boolean isLoaded;
    public static TextureAtlas.AtlasRegion textureFrame;

    /**
     * stars[i][j] holds the region named startype followed by two-digit i+1 and two-digit j+1, so
     * stars[2][5] is startype0306.
     */
    public static TextureAtlas.AtlasRegion[][] stars = new TextureAtlas.AtlasRegion[8][8];

    /**
     * Indexed by Wallpaper.backgroundId in App.render, so that id must stay within 0 to 7; the
     * defaults entry's value 1 selects bg02.
     */
    public static TextureAtlas.AtlasRegion[] bg0 = new TextureAtlas.AtlasRegion[8];

    static {
        isLoaded = false;
    }

    /**
     * Creates GPU textures, so it has to run on the libGDX rendering thread after the GL context
     * exists, as App.create does.
     */
    public static void load() {

        // Paths resolve to internal files packaged with the app; a missing pack file makes the
        // TextureAtlas constructor throw before isLoaded is set.
        bgAtlas = new TextureAtlas(Gdx.files.internal("assets/bgPack"));
        starAtlas = new TextureAtlas(Gdx.files.internal("assets/pack"));

        // findRegion returns null for a name not in the atlas, so a misspelled name shows up later
        // as a null region at draw time rather than here.
        stars[0][0] = starAtlas.findRegion("startype0101");
        stars[0][1] = starAtlas.findRegion("startype0102");
        stars[0][2] = starAtlas.findRegion("startype0103");
        stars[0][3] = starAtlas.findRegion("startype0104");
        stars[0][4] = starAtlas.findRegion("startype0105");
        stars[0][5] = starAtlas.findRegion("startype0106");
        stars[0][6] = starAtlas.findRegion("startype0107");
        stars[0][7] = starAtlas.findRegion("startype0108");

        stars[1][0] = starAtlas.findRegion("startype0201");
        stars[1][1] = starAtlas.findRegion("startype0202");
        stars[1][2] = starAtlas.findRegion("startype0203");
        stars[1][3] = starAtlas.findRegion("startype0204");
        stars[1][4] = starAtlas.findRegion("startype0205");
        stars[1][5] = starAtlas.findRegion("startype0206");
        stars[1][6] = starAtlas.findRegion("startype0207");
        stars[1][7] = starAtlas.findRegion("startype0208");

        stars[2][0] = starAtlas.findRegion("startype0301");
        stars[2][1] = starAtlas.findRegion("startype0302");
        stars[2][2] = starAtlas.findRegion("startype0303");
        stars[2][3] = starAtlas.findRegion("startype0304");
        stars[2][4] = starAtlas.findRegion("startype0305");
        stars[2][5] = starAtlas.findRegion("startype0306");
        stars[2][6] = starAtlas.findRegion("startype0307");
        stars[2][7] = starAtlas.findRegion("startype0308");

        stars[3][0] = starAtlas.findRegion("startype0401");
        stars[3][1] = starAtlas.findRegion("startype0402");
        stars[3][2] = starAtlas.findRegion("startype0403");
        stars[3][3] = starAtlas.findRegion("startype0404");
        stars[3][4] = starAtlas.findRegion("startype0405");
        stars[3][5] = starAtlas.findRegion("startype0406");
        stars[3][6] = starAtlas.findRegion("startype0407");
        stars[3][7] = starAtlas.findRegion("startype0408");

        stars[4][0] = starAtlas.findRegion("startype0501");
        stars[4][1] = starAtlas.findRegion("startype0502");
        stars[4][2] = starAtlas.findRegion("startype0503");
        stars[4][3] = starAtlas.findRegion("startype0504");
        stars[4][4] = starAtlas.findRegion("startype0505");
        stars[4][5] = starAtlas.findRegion("startype0506");
        stars[4][6] = starAtlas.findRegion("startype0507");
        stars[4][7] = starAtlas.findRegion("startype0508");

        stars[5][0] = starAtlas.findRegion("startype0601");
        stars[5][1] = starAtlas.findRegion("startype0602");
        stars[5][2] = starAtlas.findRegion("startype0603");
        stars[5][3] = starAtlas.findRegion("startype0604");
        stars[5][4] = starAtlas.findRegion("startype0605");
        stars[5][5] = starAtlas.findRegion("startype0606");
        stars[5][6] = starAtlas.findRegion("startype0607");
        stars[5][7] = starAtlas.findRegion("startype0608");

        stars[6][0] = starAtlas.findRegion("startype0701");
        stars[6][1] = starAtlas.findRegion("startype0702");
        stars[6][2] = starAtlas.findRegion("startype0703");
        stars[6][3] = starAtlas.findRegion("startype0704");
        stars[6][4] = starAtlas.findRegion("startype0705");
        stars[6][5] = starAtlas.findRegion("startype0706");
        stars[6][6] = starAtlas.findRegion("startype0707");
        stars[6][7] = starAtlas.findRegion("startype0708");

        stars[7][0] = starAtlas.findRegion("startype0801");
        stars[7][1] = starAtlas.findRegion("startype0802");
        stars[7][2] = starAtlas.findRegion("startype0803");
        stars[7][3] = starAtlas.findRegion("startype0804");
        stars[7][4] = starAtlas.findRegion("startype0805");
        stars[7][5] = starAtlas.findRegion("startype0806");
        stars[7][6] = starAtlas.findRegion("startype0807");
        stars[7][7] = starAtlas.findRegion("startype0808");

        // Array slot is one less than the number in the name: bg0[0] is bg01.
        bg0[0] = bgAtlas.findRegion("bg01");
        bg0[1] = bgAtlas.findRegion("bg02");
        bg0[2] = bgAtlas.findRegion("bg03");
        bg0[3] = bgAtlas.findRegion("bg04");
        bg0[4] = bgAtlas.findRegion("bg05");
        bg0[5] = bgAtlas.findRegion("bg06");
        bg0[6] = bgAtlas.findRegion("bg07");
        bg0[7] = bgAtlas.findRegion("bg08");

        // The false flag keeps glyphs unflipped, matching the y-up camera set up in App.
        font = new BitmapFont(Gdx.files.internal("assets/font.fnt"), Gdx.files.internal("assets/font.png"), false);
        isLoaded = true;
    }
}
