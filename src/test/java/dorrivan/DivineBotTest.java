/*
 * Checks DivineBot.getIdealBulletPower against distance and recorded hit rates, which
 * GunTacticTest.fire seeds in GunTactic's static counters first.
 */
package dorrivan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DivineBotTest
{
    @Test
    public void idealBulletPowerFollowsRangeThenEffectiveness()
    {
        DivineBot bot = new DivineBot();
        // 11 hits out of 20 shots here, and 6 out of 20 below.
        GunTacticTest.fire("super effective", 20, 11);
        GunTacticTest.fire("effective", 20, 6);

        assertEquals(3.0, bot.getIdealBulletPower("never seen", 149), 0);
        assertEquals(3.0, bot.getIdealBulletPower("super effective", 200), 0);
        assertEquals(2.0, bot.getIdealBulletPower("never seen", 349), 0);
        assertEquals(2.0, bot.getIdealBulletPower("effective", 400), 0);
        assertEquals(1.0, bot.getIdealBulletPower("never seen", 350), 0);
    }
}
