/*
 * Runs DivineBot in real Robocode battles through Battle and checks its console output and sorted
 * results. Most tests build a fresh home with Battle.home(). The tactic-data test reuses one home
 * for two runs, so whatever the first battle leaves in that home is present for the second. Output
 * is looked up by the robot's reported name, so the names passed here must match Robocode's.
 */
package dorrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** DivineBot's jobs, each in a battle in real Robocode. */
public class DivineBotIT
{
    /**
     * Name and version, used both in the comma-separated robot list and as the key into Battle's
     * output map.
     */
    static final String DIVINE_BOT = "dorrivan.DivineBot 1.0";

    @Test
    public void beatsSpinBotOneVersusOne() throws Exception
    {
        Battle battle = Battle.run(Battle.home(), 3, DIVINE_BOT + ",sample.SpinBot");
        assertTrue(battle.output(DIVINE_BOT).contains("Is this a 1v1 game? true"));
        // The results are sorted, so index 0 is the overall winner of the three rounds.
        assertEquals(DIVINE_BOT, battle.results[0].getTeamLeaderName());
        assertTrue(battle.results[0].getBulletDamage() > 0);
    }

    @Test
    public void carriesTacticDataIntoTheNextBattle() throws Exception
    {
        File home = Battle.home();
        String first = Battle.run(home, 1, DIVINE_BOT + ",sample.SpinBot").output(DIVINE_BOT);
        // On a fresh home there is nothing to load yet, so the first battle reports the load
        // error.
        assertTrue(first.contains("Error loading file. New file will be created at the end of the round."));
        assertTrue(first.contains("sample.SpinBot - Changing gun tactic to: circular"));

        // Same home as the first run, so this battle is expected to load the saved data and skip
        // the change to circular.
        String second = Battle.run(home, 1, DIVINE_BOT + ",sample.SpinBot").output(DIVINE_BOT);
        assertTrue(second.contains("Loading complete."));
        assertFalse(second.contains("sample.SpinBot - Changing gun tactic to: circular"));
    }

    @Test
    public void meleeIsNotOneVersusOne() throws Exception
    {
        Battle battle = Battle.run(Battle.home(), 1, DIVINE_BOT + ",sample.SpinBot,sample.Crazy");
        assertTrue(battle.output(DIVINE_BOT).contains("Is this a 1v1 game? false"));
    }

    @Test
    public void ramsAfterLosingOneVersusOne() throws Exception
    {
        Battle battle = Battle.run(Battle.home(), 10, DIVINE_BOT + "," + DIVINE_BOT);
        // Two copies of one robot are reported with the suffixes (1) and (2), and either copy may
        // lose, so both outputs are searched.
        String output = battle.output(DIVINE_BOT + " (1)") + battle.output(DIVINE_BOT + " (2)");
        assertTrue(output.contains("deaths in 1v1. Ramming mode activated..."));
    }
}
