/*
 * Exercises GunTactic's per-enemy shot and hit counters, its effectiveness checks and its tactic
 * rotation through static state. fire calls these in the same order a battle would.
 */
package dorrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** GunTactic's rotation and rules; each test keeps to enemy names of its own, as the data is static. */
public class GunTacticTest
{
    /** Scans and fires as onScannedRobot does, with some of the shots hitting as onBulletHit counts them. */
    static void fire(String enemyName, int shots, int hits)
    {
        // evaluate runs before each shot is counted, so inside fire it never sees 20 shots; the
        // tests call evaluate once more afterwards to judge the full 20.
        for (int shot = 0; shot < shots; shot++)
        {
            GunTactic.initialise(enemyName);
            GunTactic.evaluate(enemyName);
            GunTactic.incrementShots(enemyName);
        }
        for (int hit = 0; hit < hits; hit++)
        {
            GunTactic.initialise(enemyName);
            GunTactic.incrementHits(enemyName);
        }
    }

    @Test
    public void ineffectiveTacticChangesAfterTwentyShotsAndResetsCounters()
    {
        // 5 hits in 20 moves circular to circular_spread and zeroes both counters, while 6 in 20
        // keeps circular.
        fire("five hits", 20, 5);
        GunTactic.evaluate("five hits");
        assertEquals("circular_spread", GunTactic.get("five hits"));
        assertEquals(0, (int) GunTactic.getShots().get("five hits"));
        assertEquals(0, (int) GunTactic.getHits().get("five hits"));

        fire("six hits", 20, 6);
        GunTactic.evaluate("six hits");
        assertEquals("circular", GunTactic.get("six hits"));

        // Fewer than 20 shots, even with no hits, leaves the tactic unchanged.
        fire("nineteen shots", 19, 0);
        GunTactic.evaluate("nineteen shots");
        assertEquals("circular", GunTactic.get("nineteen shots"));
    }

    @Test
    public void rotationCyclesBackToCircular()
    {
        GunTactic.initialise("always missed");
        // evaluate zeroes the counters, so each pass starts from nothing; after six all-miss
        // passes the rotation is back at circular.
        for (String next : new String[] {"circular_spread", "linear", "linear_spread", "headon", "headon_spread", "circular"})
        {
            fire("always missed", 20, 0);
            GunTactic.evaluate("always missed");
            assertEquals(next, GunTactic.get("always missed"));
        }
    }

    @Test
    public void effectivenessThresholds()
    {
        // An unseen name passes neither check.
        assertFalse(GunTactic.isTacticEffective("never seen"));
        assertFalse(GunTactic.isTacticSuperEffective("never seen"));

        // 10 of 20 counts as effective but not super effective; 11 of 20 is super effective.
        fire("half", 20, 10);
        assertTrue(GunTactic.isTacticEffective("half"));
        assertFalse(GunTactic.isTacticSuperEffective("half"));

        fire("over half", 20, 11);
        assertTrue(GunTactic.isTacticSuperEffective("over half"));
    }

    @Test
    public void countersScaleDownPastNineThousandNineHundredNinetyNineShots()
    {
        GunTactic.initialise("long war");
        // Reaching exactly 10000 shots does not scale the counters.
        GunTactic.getShots().put("long war", 9999);
        GunTactic.incrementShots("long war");
        assertEquals(10000, (int) GunTactic.getShots().get("long war"));

        // The next shot gives 101 and 30, which matches 10000/100 + 1 and 3050/100 with integer
        // division.
        GunTactic.getHits().put("long war", 3050);
        GunTactic.incrementShots("long war");
        assertEquals(101, (int) GunTactic.getShots().get("long war"));
        assertEquals(30, (int) GunTactic.getHits().get("long war"));
    }
}
