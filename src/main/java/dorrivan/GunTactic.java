/*
 * Tracks, per enemy name, which aiming tactic is in use and how many shots and hits it has scored,
 * all held in static maps shared by every caller. initialise must run for an enemy before
 * incrementShots, incrementHits or evaluate, because those unbox map values and would throw a
 * NullPointerException on a missing key. evaluate moves to the next tactic in a fixed six-step
 * rotation once at least 20 shots show a hit rate of 25% or less. Each change resets both counters
 * to zero, so every tactic is judged only on its own shots.
 */
package dorrivan;

import java.util.HashMap;

public abstract class GunTactic {
    static final String tacticCircular = "circular";
    static final String tacticLinear = "linear";
    static final String tacticHeadon = "headon";
    static final String tacticCircularSpread = "circular_spread";
    static final String tacticLinearSpread = "linear_spread";
    static final String tacticHeadonSpread = "headon_spread";
    private static HashMap<String,String> tacticData = new HashMap<String, String>();
    private static HashMap<String,Integer> shots = new HashMap<String, Integer>();
    private static HashMap<String,Integer> hits = new HashMap<String, Integer>();

    public static HashMap<String, String> getTacticData() {
        return tacticData;
    }

    public static HashMap<String,Integer> getShots() {
        return shots;
    }

    public static HashMap<String,Integer> getHits() {
        return hits;
    }

    public static void setTacticData(HashMap<String, String> tacticData) {
        GunTactic.tacticData = tacticData;
    }

    public static void setShots(HashMap<String,Integer> shots) {
        GunTactic.shots = shots;
    }

    public static void setHits(HashMap<String,Integer> hits) {
        GunTactic.hits = hits;
    }

    /*
    Called if a bullet is successfully fired
     */
    static void incrementShots(String enemyName) {
        // Unboxing here needs initialise to have put zero counters for this enemy first.
        int numShots = shots.get(enemyName);
        int numHits = hits.get(enemyName);

        //Scale shot and hit counters down to keep more recent performance data
        if (numShots > 9999 || numHits > 9999) {
            shots.put(enemyName, numShots / 100);
            hits.put(enemyName, numHits / 100);
        }

        // Reads the count back from the map so the increment applies to the value after any
        // rescaling above.
        shots.put(enemyName, shots.get(enemyName)+1);
    }

    /*
  Called if a bullet has hit the enemy
   */
    static void incrementHits(String enemyName) {
        hits.put(enemyName, hits.get(enemyName)+1);
    }

    static String get(String enemyName) {
        return tacticData.get(enemyName);
    }

    static void initialise(String enemyName) {
        // Only a missing entry gets a default, so a tactic already present, such as one supplied
        // through setTacticData, is kept; new enemies start on circular, and change also zeroes
        // both counters.
        if (tacticData.get(enemyName) == null) {
            change(enemyName, tacticCircular);
        }

        if (shots.get(enemyName) == null) {
            shots.put(enemyName, 0);
        }

        if (hits.get(enemyName) == null) {
            hits.put(enemyName, 0);
        }

    }

    static void evaluate(String enemyName) {
        //Leave it some time to see what works and what doesn't
        if (shots.get(enemyName) < 20) { return; }

        // The rotation runs circular, circular spread, linear, linear spread, head-on, head-on
        // spread, then back to circular; a tactic string matching no branch is left unchanged.
        if(!isTacticEffective(enemyName)) {
            DivineBot.output(enemyName+" - Ineffective gun tactic: "+tacticData.get(enemyName)+" - "+hits.get(enemyName)+" of "+shots.get(enemyName)+" have hit");

            if (tacticData.get(enemyName).equals(tacticCircular)) {
                change(enemyName, tacticCircularSpread);
            } else if (tacticData.get(enemyName).equals(tacticCircularSpread)) {
                change(enemyName, tacticLinear);
            } else if (tacticData.get(enemyName).equals(tacticLinear)) {
                change(enemyName, tacticLinearSpread);
            } else if (tacticData.get(enemyName).equals(tacticLinearSpread)) {
                change(enemyName, tacticHeadon);
            } else if  (tacticData.get(enemyName).equals(tacticHeadon)) {
                change(enemyName, tacticHeadonSpread);
            } else if (tacticData.get(enemyName).equals(tacticHeadonSpread)) {
                change(enemyName, tacticCircular);
            }
        }
    }

    public static boolean isTacticEffective(String enemyName) {
        if (hits.get(enemyName) != null && shots.get(enemyName) != null) {
            // The threshold is inclusive: with 40 shots, 10 hits counts as ineffective and 11 as
            // effective, and zero hits on zero shots is ineffective.
            if (hits.get(enemyName) <= (shots.get(enemyName)*0.25)) { return false; }
            return true;
        }

        //No data yet
        return false;
    }

    public static boolean isTacticSuperEffective(String enemyName) {
        if (hits.get(enemyName) != null && shots.get(enemyName) != null) {
            // Same test at half the shots: with 20 shots at least 11 hits are needed.
            if (hits.get(enemyName) <= (shots.get(enemyName)*0.5)) { return false; }
            return true;
        }

        //No data yet
        return false;
    }

    /**
     * Zeroing the counters makes the next evaluate wait for another 20 shots of the new tactic
     * before judging it.
     */
    private static void change(String enemyName, String tacticName) {
        DivineBot.output(enemyName+" - Changing gun tactic to: "+tacticName);
        tacticData.put(enemyName, tacticName);
        hits.put(enemyName, 0);
        shots.put(enemyName, 0);
    }
}
