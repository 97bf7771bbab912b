/*
 * Checks how a Wave grows over time and where it places its projected bullets, and that it dies
 * after passing its maximum.
 */
package dorrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Point2D;

import org.junit.Test;

public class WaveTest
{
    @Test
    public void updateGrowsTheWaveAndProjectsItsBulletsUntilItPassesItsMaximum()
    {
        Point2D.Double myLocation = new Point2D.Double(100, 300);
        Wave wave = new Wave(new Point2D.Double(100, 100), 3.0, 11, 100, 70, 0, Math.PI / 2);

        // At time 105 the radius is 66, so the distance to a point 200 away is 134. The head-on
        // bullet lies 66 along +y (angle 0) and the linear one 66 along +x (angle PI/2).
        wave.update(105, myLocation);
        assertEquals(200 - 66, wave.getDistance(myLocation), 1e-9);
        assertFalse(wave.isDead());
        Point2D headOn = wave.getBulletLocations().get(0), linear = wave.getBulletLocations().get(1);
        assertEquals(100, headOn.getX(), 1e-9);
        assertEquals(166, headOn.getY(), 1e-9);
        assertEquals(166, linear.getX(), 1e-9);
        assertEquals(100, linear.getY(), 1e-9);

        wave.update(106, myLocation);
        assertTrue(wave.isDead());
    }
}
