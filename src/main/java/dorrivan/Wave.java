/*
 * Models one expanding circle of an enemy bullet fired from a fixed point, with its radius growing
 * by velocity per tick since firing, and tracks where a bullet would be along two candidate
 * headings, head-on and linear. update is meant to be called with the current time; it recomputes
 * the radius, marks the wave dead once it passes maxRadius, and reprojects both bullet points.
 * getBulletLocations, getDistance and paint then read that state.
 */
package dorrivan;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/*
Class for representing enemy bullet waves
 */
public class Wave {
    private Point2D startingLocation;
    private double bulletPower;
    private double velocity;
    private long startingTime;
    private double radius;
    private double diameter;
    private double maxRadius;

    private double bulletDirectionHeadon;
    private double bulletDirectionLinear;

    private boolean waveIsDead = false;

    private Point2D bulletLocationHeadOn;
    private Point2D bulletLocationLinear;

    public Wave(Point2D startingLocation, double bulletPower, double velocity, long startingTime, double maxRadius,
                double bulletDirectionHeadon, double bulletDirectionLinear) {
        this.startingLocation = startingLocation;
        this.bulletPower = bulletPower;
        this.velocity = velocity;
        // Storing one tick earlier means an update at the firing tick already gives one step of
        // travel, e.g. velocity 14 yields radius 14.
        this.startingTime = startingTime-1;
        this.maxRadius = maxRadius;
        this.bulletDirectionHeadon = bulletDirectionHeadon;
        this.bulletDirectionLinear = bulletDirectionLinear;
        // radius is still zero here, so both projected points begin at the firing location.
        updateBulletLocations();
    }

    /*
    Return the enemy bullets expected locations
     */
    public ArrayList<Point2D> getBulletLocations() {
        // Order is fixed: head-on point first, linear point second.
        ArrayList<Point2D> bulletLocations = new ArrayList<Point2D>();
        bulletLocations.add(bulletLocationHeadOn);
        bulletLocations.add(bulletLocationLinear);
        return bulletLocations;
    }

    public double getBulletDirection() {
        return bulletDirectionHeadon;
    }

    public double getBulletPower() {
        return bulletPower;
    }

    private void updateBulletLocations() {
        bulletLocationHeadOn = DivineBot.project(startingLocation, bulletDirectionHeadon, radius);
        bulletLocationLinear = DivineBot.project(startingLocation, bulletDirectionLinear, radius);
    }

    /*
    Update the wave with the new radius and bullet locations
     */
    public void update(long newTime, Point2D.Double myLocation) {
        // For example, velocity 11 and five ticks after the stored start give radius 55.
        radius = velocity * (newTime - startingTime);
        diameter = radius * 2;
        // Once set, the dead flag is never cleared.
        if (radius > maxRadius) { waveIsDead = true; }
        updateBulletLocations();
    }

    public double getDistance(Point2D.Double myLocation) {
        // Positive while the wave has not yet reached myLocation, negative once it has passed.
        return myLocation.distance(startingLocation) - radius;
    }

    public boolean isDead() {
        return waveIsDead;
    }

    /*
    Calculate and paint the wave onto the screen
     */
    public void paint(Graphics g, Color color) {
        g.setColor(color);
        // drawOval takes the top-left corner of the bounding box, so the centre is shifted by the
        // radius on both axes.
        g.drawOval((int)(startingLocation.getX()-radius),(int)(startingLocation.getY()-radius), (int)(diameter), (int)(diameter));
        g.drawLine((int)startingLocation.getX(), (int)startingLocation.getY(), (int)bulletLocationHeadOn.getX(), (int)bulletLocationHeadOn.getY());
        g.drawLine((int)startingLocation.getX(), (int)startingLocation.getY(), (int)bulletLocationLinear.getX(), (int)bulletLocationLinear.getY());
    }

    public double getVelocity() {
        return velocity;
    }
}
