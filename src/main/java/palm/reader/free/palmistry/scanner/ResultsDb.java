/*
 * Builds six static lookup tables of result text from sixty string resources, ten for each table:
 * one long and one short table each for heart, head and life. A constructor call resolves the
 * strings through the Context and writes them into the public static lists. After that, a position
 * in 0–499 (long lists) or 0–179 (short lists) selects one of the ten strings.
 */
package palm.reader.free.palmistry.scanner;

import android.content.Context;

import java.util.ArrayList;

public class ResultsDb {

    /**
     * A constructor run adds 500 entries to each ...ArrL list; entry ix carries the string at
     * index ix/50 of its ten-string array.
     */
    public final static ArrayList<String> heartArrL 
            = new ArrayList<String>();
    public final static ArrayList<String> headArrL 
            = new ArrayList<String>();
    public final static ArrayList<String> lifeArrL 
            = new ArrayList<String>();

    /**
     * A constructor run adds 180 entries to each ...ArrS list, in descending array order: entry ix
     * carries index 9 - ix/18.
     */
    public final static ArrayList<String> heartArrS 
            = new ArrayList<String>();
    public final static ArrayList<String> headArrS 
            = new ArrayList<String>();
    public final static ArrayList<String> lifeArrS 
            = new ArrayList<String>();

    /**
     * The Context is used only to resolve the string resources. The lists are static, so every
     * construction writes into the same shared lists rather than per-instance ones.
     */
    public ResultsDb(Context c){

        int headIdxL, headIdxG, heartIdxL, heartIdxG, lifeIdxL, lifeIdxG;

        String[] str5LHeadFortune = {
            c.getString(R.string.str_l_hd_0),
            c.getString(R.string.str_l_hd_1),
            c.getString(R.string.str_l_hd_2),
            c.getString(R.string.str_l_hd_3),
            c.getString(R.string.str_l_hd_4),
            c.getString(R.string.str_l_hd_5),
            c.getString(R.string.str_l_hd_6),
            c.getString(R.string.str_l_hd_7),
            c.getString(R.string.str_l_hd_8),
            c.getString(R.string.str_l_hd_9)};

        String[] str5GHeadFortune = {
            c.getString(R.string.str_g_hd_0),
            c.getString(R.string.str_g_hd_1),
            c.getString(R.string.str_g_hd_2),
            c.getString(R.string.str_g_hd_3),
            c.getString(R.string.str_g_hd_4),
            c.getString(R.string.str_g_hd_5),
            c.getString(R.string.str_g_hd_6),
            c.getString(R.string.str_g_hd_7),
            c.getString(R.string.str_g_hd_8),
            c.getString(R.string.str_g_hd_9)};

        String[] str5LLifeFortune = {
            c.getString(R.string.str_l_lf_0),
            c.getString(R.string.str_l_lf_1),
            c.getString(R.string.str_l_lf_2),
            c.getString(R.string.str_l_lf_3),
            c.getString(R.string.str_l_lf_4),
            c.getString(R.string.str_l_lf_5),
            c.getString(R.string.str_l_lf_6),
            c.getString(R.string.str_l_lf_7),
            c.getString(R.string.str_l_lf_8),
            c.getString(R.string.str_l_lf_9)};
        
        String[] str5GLifeFortune = {
            c.getString(R.string.str_g_lf_0),
            c.getString(R.string.str_g_lf_1),
            c.getString(R.string.str_g_lf_2),
            c.getString(R.string.str_g_lf_3),
            c.getString(R.string.str_g_lf_4),
            c.getString(R.string.str_g_lf_5),
            c.getString(R.string.str_g_lf_6),
            c.getString(R.string.str_g_lf_7),
            c.getString(R.string.str_g_lf_8),
            c.getString(R.string.str_g_lf_9)};

        String[] str5LHeartFortune = {
            c.getString(R.string.str_l_hr_0),
            c.getString(R.string.str_l_hr_1),
            c.getString(R.string.str_l_hr_2),
            c.getString(R.string.str_l_hr_3),
            c.getString(R.string.str_l_hr_4),
            c.getString(R.string.str_l_hr_5),
            c.getString(R.string.str_l_hr_6),
            c.getString(R.string.str_l_hr_7),
            c.getString(R.string.str_l_hr_8),
            c.getString(R.string.str_l_hr_9)};

        String[] str5GHeartFortune = {
            c.getString(R.string.str_g_hr_0),
            c.getString(R.string.str_g_hr_1),
            c.getString(R.string.str_g_hr_2),
            c.getString(R.string.str_g_hr_3),
            c.getString(R.string.str_g_hr_4),
            c.getString(R.string.str_g_hr_5),
            c.getString(R.string.str_g_hr_6),
            c.getString(R.string.str_g_hr_7),
            c.getString(R.string.str_g_hr_8),
            c.getString(R.string.str_g_hr_9)};

        // The long indices start at -1 and the short ones at 10 because each loop steps its index
        // on its first pass (ix = 0), giving 0 and 9 as the first array positions used.
        headIdxL = -1; headIdxG = 10;
        heartIdxL = -1; heartIdxG = 10;
        lifeIdxL = -1; lifeIdxG = 10;

        // different result based on the line length
        for (int ix = 0; ix < 500; ix++) {
            // Steps to the next array entry every 50 positions: ix 0–49 use index 0, 50–99 index
            // 1, up to 450–499 with index 9. For example, ix 137 gives 137/50 = 2. With 500
            // iterations the index never passes 9.
            if(ix%50==0){
                headIdxL = headIdxL + 1;
                heartIdxL = heartIdxL + 1;
                lifeIdxL = lifeIdxL + 1;
            }
            // On a first fill ix equals the list's current size, so add(ix, ...) appends.
            heartArrL.add(ix, str5LHeartFortune[heartIdxL]);
            headArrL.add(ix, str5LHeadFortune[headIdxL]);
            lifeArrL.add(ix, str5LLifeFortune[lifeIdxL]);
        }

        for (int ix = 0; ix < 180; ix++) {
            // Steps down every 18 positions: ix 0–17 use index 9, 18–35 index 8, down to 162–179
            // with index 0. For example, ix 40 gives 9 - 40/18 = 7. Because 180 = 10 × 18, the
            // index stays within 0–9.
            if(ix%18==0){
                headIdxG = headIdxG - 1;
                heartIdxG = heartIdxG - 1;
                lifeIdxG = lifeIdxG - 1;
            }
            heartArrS.add(ix, str5GHeartFortune[heartIdxG]);
            headArrS.add(ix, str5GHeadFortune[headIdxG]);
            lifeArrS.add(ix, str5GLifeFortune[lifeIdxG]);
        }
    }
}
