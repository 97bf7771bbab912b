package dorrivan;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;

import robocode.AdvancedRobot;
import robocode.BulletHitEvent;
import robocode.DeathEvent;
import robocode.HitRobotEvent;
import robocode.HitWallEvent;
import robocode.RoundEndedEvent;
import robocode.Rules;
import robocode.ScannedRobotEvent;
import robocode.SkippedTurnEvent;
import robocode.StatusEvent;
import robocode.util.Utils;

public class DivineBot extends AdvancedRobot
{
    private boolean forward = false;
    private boolean scanComplete = false;

    private HashMap<String, Double> opponentEnergy = new HashMap<String, Double>();
    private HashMap<String, Double> oldEnemyHeading = new HashMap<String, Double>();

    private ArrayList<Wave> waves = new ArrayList<Wave>();

    final double fullTurnRadians = Math.PI * 2.0;

    private static int deaths = 0;
    private static boolean rammingMode = false;
    private static boolean shieldMode = false;
    private boolean oneVersusOne = false;

    private String currentEnemyName = "";

    /**
     * DivineBot's run method - Main logic.
     */
    public void run()
    {
        FileManager.load(getDataFile("DivineBotData.zip"));

        if (getOthers() == 1)
        {
            oneVersusOne = true;
        } else
            {
                oneVersusOne = false;
            }

        output ("Is this a 1v1 game? " + oneVersusOne);

        setColors(Color.lightGray, Color.yellow, Color.darkGray);

        // These make the gun, radar and body turn independently, so each set-turn call is measured
        // from that part's own heading.
        setAdjustGunForRobotTurn(true);
        setAdjustRadarForGunTurn(true);
        setAdjustRadarForRobotTurn(true);

        // This blocking full sweep finds opponents before the main loop starts.
        turnRadarRightRadians(2 * Math.PI);

        while (true)
        {
            // scan() can fire onScannedRobot, which sets this flag. If nothing was seen, the radar
            // keeps spinning.
            scanComplete = false;
            scan();
            if (!scanComplete)
            {
                setTurnRadarRightRadians(2.0 * Math.PI);
            }
            execute();
        }
    }

    /**
     * onStatus method - Triggered every turn.
     * @param e The status event.
     */
    public void onStatus(StatusEvent e)
    {
        ArrayList<Wave> deadWaves = new ArrayList<Wave>();
        Point2D.Double myLocation = new Point2D.Double (getX(), getY());

        for (Wave wave:waves)
        {
            wave.update(getTime(), myLocation);
            if (wave.isDead())
            {
                deadWaves.add(wave);
            }
        }

        // Dead waves are removed after the loop because removing from the list while iterating
        // over it would throw.
        waves.removeAll(deadWaves);
    }

    /**
     * This method returns the closest wave
     * that is still yet to hit/miss the robot.
     * @param myLocation The location of the robot.
     * @return The closest wave.
     */
    public Wave getClosestWave(Point2D.Double myLocation)
    {
        // Returns null when there are no waves. On a tie the earlier wave in the list is kept.
        double closestWaveDistance = Double.MAX_VALUE;
        Wave closestWave = null;
        for (Wave wave:waves)
        {
            double waveDistance = wave.getDistance(myLocation);
            if (waveDistance < closestWaveDistance)
            {
                closestWaveDistance = waveDistance;
                closestWave = wave;
            }
        }
        return closestWave;
    }

    /**
     * This method is triggered at the end of a battle round.
     * @param event The round ended event.
     */
    public void onRoundEnded(RoundEndedEvent event)
    {
        FileManager.save(getDataFile("DivineBotData.zip"));
    }

    /**
     * Output the given information on screen.
     * @param text The information to be output on screen.
     */
    public static void output(String text)
    {
        System.out.println(text);
    }

    /**
     * This method is triggered when the robot dies.
     * @param e The death event.
     */
    public void onDeath(DeathEvent e)
    {
        deaths++; // Increase death count

        // Deaths and ramming mode are static, so they carry across rounds of one battle. With 10
        // rounds, the third death in a one-on-one round switches ramming on for the rest of the
        // battle.
        if (deaths >= (getNumRounds() * 0.3) && oneVersusOne)
        {
            output(deaths + "/" + getNumRounds() + " deaths in 1v1. Ramming mode activated...");
            rammingMode = true; // Enter ramming mode
        }
    }

    /**
     * Initialise the energy level of an enemy.
     * @param enemyName The name of the enemy.
     * @param enemyEnergy The current energy level of the enemy.
     */
    public void initialiseEnergy(String enemyName, Double enemyEnergy)
    {
        // Only the first value is stored. Later calls for a name that is already known leave it
        // unchanged.
        if (opponentEnergy.get(enemyName) == null)
        {
            opponentEnergy.put(enemyName, enemyEnergy);
        }
    }

    /**
     * Radar tracking logic to be used in the robots scannedRobot method.
     * @param absoluteBearing The currently calculated absolute bearing of the
     * enemy.
     */
    public void radarTrack(double absoluteBearing)
    {
        // Turning twice the remaining angle sweeps past the target, so the next tick's scan arc
        // crosses it again. An enemy 10° to the left gives a 20° radar turn.
        double factor = 2.0; // Overshoot the enemy to keep the radar lock
        double radarTurn = Utils.normalRelativeAngle(absoluteBearing - getRadarHeadingRadians());
        setTurnRadarRightRadians(factor * radarTurn);
    }

    /**
     * Gun turn Logic to be used in the robots onScannedRobot method.
     * @param absoluteBearing The absolute bearing of the enemy.
     * @param lateralVelocity The lateral velocity of the enemy.
     * @param bulletPower The bullet power to fire with.
     * @param enemyDistance The distance to the enemy.
     * @param enemyHeading The heading of the enemy.
     * @param enemyVelocity The enemy's current velocity.
     * @param enemyName The name of the opponent being scanned.
     */
    public void gunTurn(double absoluteBearing,
                        double lateralVelocity,
                        double bulletPower,
                        double enemyDistance,
                        double enemyHeading,
                        double enemyVelocity,
                        String enemyName)
    {
        double gunTurn = absoluteBearing - getGunHeadingRadians();

        // Each term lies in [0, 0.157), so the offset lies between about -0.157 and 0.157 radians
        // and tends to cluster near 0.
        double randomGunTurnOffset = (Math.random() * (Math.PI / 20)) - (Math.random() * (Math.PI / 20));

        if (shieldMode)
        {
            Point2D.Double myLocation = new Point2D.Double (getX(), getY());
            Wave wave = getClosestWave (myLocation);
            if (wave != null)
            {
                gunTurn = wave.getBulletDirection();
                gunTurn -= getGunHeadingRadians();
                if (gunTurn < Math.PI)
                {
                    gunTurn += Math.PI;
                } else if (gunTurn > Math.PI)
                    {
                        gunTurn -= Math.PI;
                    } else {
                        gunTurn = 0;
                    }
            }
        } else if (GunTactic.get(enemyName).equals(GunTactic.tacticCircular))
        {
            double theta = getCircularTheta(enemyDistance,
                                            absoluteBearing,
                                            enemyName,
                                            enemyHeading,
                                            enemyVelocity,
                                            bulletPower);
            gunTurn = theta - getGunHeadingRadians();
        } else if (GunTactic.get(enemyName).equals(GunTactic.tacticCircularSpread))
        {
            double theta = getCircularTheta(enemyDistance,
                                            absoluteBearing,
                                            enemyName,
                                            enemyHeading,
                                            enemyVelocity,
                                            bulletPower);
            gunTurn = theta - getGunHeadingRadians();
            gunTurn += randomGunTurnOffset;
        } else if (GunTactic.get(enemyName).equals(GunTactic.tacticLinear))
        {
            // This approximates the lead angle as lateral speed over bullet speed. A lateral
            // velocity of 8 with power 2 (speed 14) adds about 0.57 radians.
            gunTurn += lateralVelocity / Rules.getBulletSpeed(bulletPower);
        } else if (GunTactic.get(enemyName).equals(GunTactic.tacticLinearSpread))
        {
            gunTurn += lateralVelocity / Rules.getBulletSpeed(bulletPower);
            gunTurn += randomGunTurnOffset;
        } else if (GunTactic.get(enemyName).equals(GunTactic.tacticHeadonSpread))
        {
            gunTurn += randomGunTurnOffset;
        }

        // Any tactic name that is not matched keeps the plain head-on turn computed first.
        gunTurn = Utils.normalRelativeAngle(gunTurn); // Always normalise the gun turn

        setTurnGunRightRadians(gunTurn);
    }

    /**
     * This method calculates the theta of a circular gun turn.
     * @param enemyDistance The distance to the enemy.
     * @param absoluteBearing The absolute bearing of the enemy.
     * @param enemyName The name of the enemy.
     * @param enemyHeading The current heading of the enemy.
     * @param enemyVelocity The current velocity of the enemy.
     * @param bulletPower The power of the bullet if fired.
     * @return Theta.
     */
    private double getCircularTheta(double enemyDistance,
                                    double absoluteBearing,
                                    String enemyName,
                                    double enemyHeading,
                                    double enemyVelocity,
                                    double bulletPower)
    {
        double enemyX = getX() + enemyDistance * Math.sin(absoluteBearing);
        double enemyY = getY() + enemyDistance * Math.cos(absoluteBearing);
        if (oldEnemyHeading.get(enemyName) == null)
        {
            oldEnemyHeading.put(enemyName, enemyHeading);
        }
        // On the first sighting the change is 0, which makes the prediction a straight line. The
        // change is applied once per tick, so it equals the turn rate only when scans arrive every
        // tick.
        double enemyHeadingChange = enemyHeading - oldEnemyHeading.get(enemyName);
        oldEnemyHeading.put(enemyName, enemyHeading);
        double deltaTime = 0;
        double battleFieldHeight = getBattleFieldHeight(),
        battleFieldWidth = getBattleFieldWidth();
        double predictedX = enemyX, predictedY = enemyY;
        // The prediction steps one tick at a time until a bullet of this power would have covered
        // the distance to the predicted point. With power 2 the bullet speed is 14, so after 10
        // ticks it has covered 140.
        while((++deltaTime) * (20.0 - 3.0 * bulletPower) < Point2D.Double.distance(getX(), getY(), predictedX, predictedY))
        {
            predictedX += Math.sin(enemyHeading) * enemyVelocity;
            predictedY += Math.cos(enemyHeading) * enemyVelocity;
            enemyHeading += enemyHeadingChange;
            // A robot's centre stays at least 18 from each wall. The point is clamped there and
            // prediction stops at the first wall contact.
            if(predictedX < 18.0
            || predictedY < 18.0
            || predictedX > battleFieldWidth - 18.0
            || predictedY > battleFieldHeight - 18.0)
            {
                predictedX = Math.min(Math.max(18.0, predictedX), battleFieldWidth - 18.0);
                predictedY = Math.min(Math.max(18.0, predictedY), battleFieldHeight - 18.0);
                break;
            }
        }
        // atan2 of (dx, dy) gives the Robocode angle convention: 0 is north and angles grow
        // clockwise.
        return Utils.normalAbsoluteAngle(Math.atan2(predictedX - getX(), predictedY - getY()));
    }

    /**
     * This method returns the ideal bullet power based on enemy data.
     * @param enemyName The name of the enemy.
     * @param distance The distance to the enemy.
     * @return The ideal bullet power.
     */
    public double getIdealBulletPower(String enemyName,
                                      double distance)
    {
        double bulletPower;

        // Order matters: shield mode wins first, then closeness, then tactic effectiveness. A
        // target at 200 with a super effective tactic gets 3.0, and one at 400 with no effective
        // tactic gets 1.0.
        if (shieldMode)
        {
            bulletPower = 0.1;
        } else if (distance < 150)
        {
            bulletPower = 3.0;
        } else if (GunTactic.isTacticSuperEffective(enemyName))
        {
            bulletPower = 3.0;
        } else if (distance < 350)
        {
            bulletPower = 2.0;
        } else if (GunTactic.isTacticEffective(enemyName))
        {
            bulletPower = 2.0;
        } else
        {
            bulletPower = 1.0;
        }

        return bulletPower;
    }

    /**
     * This method gets the robot to travel to the given point.
     * @param destination The destination the robot is to travel to.
     */
    public void goTo (Point2D destination)
    {
        Point2D myLocation = new Point2D.Double(getX(), getY());
        double distance = myLocation.distance (destination);
        // The turn and the move are both queued, so the robot drives along a curve rather than
        // turning first.
        double angle = absoluteBearing (myLocation, destination) - getHeadingRadians();
        angle = Utils.normalRelativeAngle(angle);
        setTurnRightRadians(angle);
        setAhead (distance);
    }

    /**
     * This method calculates the angle the turn to get towards a given point.
     * @param destination The destination.
     * @return The angle needed to get to the destination point.
     */
    public double getAngleTowards (Point2D destination)
    {
        Point2D myLocation = new Point2D.Double(getX(), getY());
        double angle = absoluteBearing(myLocation, destination) - getHeadingRadians();
        angle = Utils.normalRelativeAngle(angle);
        return angle;
    }

    /**
     * This method returns the absolute bearing of the given target point.
     *
     * @param source Where we're calculating the angle from
     * @param target Where want to find the angle to
     * @return The angle to the target, between -pi and pi
     */
    private double absoluteBearing(Point2D source, Point2D target) {
        // Uses the same convention as project(): sin for x and cos for y, with 0 pointing north.
        return Math.atan2(target.getX() - source.getX(), target.getY() - source.getY());
    }

    /**
     * This method is called if the robot misses a turn.
     * @param e The skipped turn event.
     */
    public void onSkippedTurn(SkippedTurnEvent e)
    {
        output("SKIPPED TURN: " + e.getSkippedTurn());
    }

    /**
     * onScannedRobot method - Triggered when a robot is scanned.
     * @param e The scanned robot event.
     */
    public void onScannedRobot(ScannedRobotEvent e)
    {
        // About one scan in four of a robot whose name contains "DivineBot" is ignored. That tick
        // leaves radar, gun, movement and the stored energy untouched, and scanComplete stays
        // false, so run() spins the radar a full turn.
        if (e.getName().contains("DivineBot") && (Math.random() * 100) <= 25)
        {
            return;
        }

        currentEnemyName = e.getName();

        initialiseEnergy(e.getName(), e.getEnergy());

        GunTactic.initialise(e.getName());
        GunTactic.evaluate(e.getName());

        double absoluteBearing = getHeadingRadians() + e.getBearingRadians();
        double lateralVelocity = e.getVelocity() * Math.sin(e.getHeadingRadians() - absoluteBearing);

        radarTrack(absoluteBearing);

        double bulletPower = getIdealBulletPower(e.getName(), e.getDistance());

        if (getGunHeat() == 0 && getEnergy() >= bulletPower && shieldMode)
        {
            Point2D.Double myLocation = new Point2D.Double (getX(), getY());
            Wave wave = getClosestWave (myLocation);
            if (wave != null)
            {
                // In shield mode a quarter of the incoming bullet's power is fired. If that falls
                // below the 0.1 minimum, the full power is used.
                bulletPower = wave.getBulletPower() / 4.0;
                if (bulletPower < Rules.MIN_BULLET_POWER)
                {
                    bulletPower = wave.getBulletPower();
                }
                setFire(bulletPower);
            }
        }

        gunTurn (absoluteBearing,
                 lateralVelocity,
                 bulletPower,
                 e.getDistance(),
                 e.getHeadingRadians(),
                 e.getVelocity(),
                 e.getName());

        // In shield mode, firing happens only in the block above, so the shots counter is not
        // increased there.
        if (getGunHeat() == 0 && getEnergy() >= bulletPower && !shieldMode)
        {
            setFire(bulletPower);
            GunTactic.incrementShots(e.getName());
        }

        // The first sighting stores the current energy, so the drop starts at 0. Between scans it
        // also includes losses that onBulletHit and onHitRobot already took off the stored value,
        // leaving mostly the enemy's own firing cost.
        double energyDrop = opponentEnergy.get(e.getName()) - e.getEnergy();

        // A drop inside the legal bullet power range of 0.1 to 3.0 is read as the enemy firing. A
        // wave is recorded only in one-on-one.
        if (oneVersusOne
            && energyDrop >= Rules.MIN_BULLET_POWER
            && energyDrop <= Rules.MAX_BULLET_POWER)
        {
            Point2D enemyLocation = project(new Point2D.Double(getX(), getY()), absoluteBearing, e.getDistance());

            // Turns the bearing to the enemy into the direction a head-on bullet from the enemy
            // would travel toward this robot.
            double bulletDirectionHeadon = absoluteBearing;
            if (bulletDirectionHeadon < Math.PI)
            {
                bulletDirectionHeadon += Math.PI;
            } else
            {
                bulletDirectionHeadon -= Math.PI;
            }

            double bulletDirectionLinear = absoluteBearing;
            // The sign is flipped because the enemy sees this robot's sideways motion from the
            // opposite side.
            double myLateralVelocity = getVelocity() * Math.sin(getHeadingRadians() - absoluteBearing);
            myLateralVelocity = -myLateralVelocity;
            bulletDirectionLinear += myLateralVelocity / Rules.getBulletSpeed(energyDrop);
            if (bulletDirectionLinear < Math.PI)
            {
                bulletDirectionLinear += Math.PI;
            } else
            {
                bulletDirectionLinear -= Math.PI;
            }

            Wave wave = new Wave(enemyLocation,
                                 energyDrop,
                                 bulletVelocity(energyDrop),
                                 getTime(),
                                 e.getDistance(),
                                 bulletDirectionHeadon,
                                 bulletDirectionLinear);
            waves.add(wave);
        }

        if (rammingMode) // In ramming mode
        {
            double bodyTurn = absoluteBearing - getHeadingRadians();
            bodyTurn = Utils.normalRelativeAngle(bodyTurn);
            // Steering is nudged toward the enemy's sideways motion so the ramming path leads it.
            // The ahead distance of 500 is refreshed on every scan.
            bodyTurn += lateralVelocity / 8.0;
            setTurnRightRadians(bodyTurn);
            setAhead(500);

        } else if (shieldMode) // No movement in shield mode
        {
            // No movement
        } else // Body movement logic
        {
            double randomBodyTurnOffset = (Math.random() * (Math.PI / 5)) - (Math.random() * (Math.PI / 5));

            // A new movement is chosen only after the previous move and turn have both finished.
            if (getDistanceRemaining() == 0 && getTurnRemainingRadians() == 0)
            {
                if (e.getDistance() > 500) // Target is far away
                {
                    double bodyTurn = absoluteBearing - getHeadingRadians();
                    bodyTurn += randomBodyTurnOffset;
                    bodyTurn = Utils.normalRelativeAngle(bodyTurn);
                    setTurnRightRadians(bodyTurn);
                    double movementAmount = Math.random() * 100;
                    setAhead(movementAmount);
                } else if (e.getDistance() < 100)  // Target is too close
                {
                    // Adding π points the body directly away from the enemy.
                    double bodyTurn = absoluteBearing - getHeadingRadians() + Math.PI;
                    bodyTurn += randomBodyTurnOffset;
                    bodyTurn = Utils.normalRelativeAngle(bodyTurn);
                    setTurnRightRadians(bodyTurn);
                    double movementAmount = Math.random() * 150;
                    setAhead(movementAmount);
                } else // Target is within reasonable range
                {
                    int wallMargin = 50;

                    if (getX() <= wallMargin
                            || getX() >= getBattleFieldWidth() - wallMargin
                            || getY() <= wallMargin
                            || getY() >= getBattleFieldHeight() - wallMargin) // If near walls
                    {
                        // Near a wall the robot heads toward the enemy, which moves it back into
                        // the field.
                        double bodyTurn = absoluteBearing - getHeadingRadians();
                        bodyTurn += randomBodyTurnOffset;
                        bodyTurn = Utils.normalRelativeAngle(bodyTurn);
                        setTurnRightRadians(bodyTurn);
                        double movementAmount = Math.random() * 100;
                        setAhead(movementAmount);
                    } else // Normal movement
                    {
                        if (oneVersusOne)
                        {
                            Point2D.Double myLocation = new Point2D.Double (getX(), getY());
                            Wave wave = getClosestWave (myLocation);
                            if (wave != null)
                            {
                                ArrayList<Point2D> bulletLocations = wave.getBulletLocations();
                                Point2D possibleLocation = new Point2D.Double (myLocation.getX(), myLocation.getY());
                                int attempts = 0;
                                double battleFieldWidth = getBattleFieldWidth(), battleFieldHeight = getBattleFieldHeight();
                                double surfingWallMargin = 75;
                                double maxRandomOffset = 300;

                                for (Point2D bulletLocation:bulletLocations)
                                {
                                    // Candidate points are random offsets of up to ±300 on each
                                    // axis from this robot. A candidate is rejected if it lies
                                    // within 250 of the bullet location, within 75 of a wall, or
                                    // needs a body turn beyond 0.66π either way.
                                    while (possibleLocation.distance (bulletLocation) < 250
                                        || possibleLocation.getX() < surfingWallMargin
                                        || possibleLocation.getY() < surfingWallMargin
                                        || possibleLocation.getX() > battleFieldWidth - surfingWallMargin
                                        || possibleLocation.getY() > battleFieldHeight - surfingWallMargin
                                        || getAngleTowards(possibleLocation) > Math.PI * 0.66
                                        || getAngleTowards(possibleLocation) < -Math.PI * 0.66)
                                    {
                                        // The attempt counter is shared across all bullet
                                        // locations and never reset. After 1000 tries the last
                                        // candidate is used even if it fails the checks.
                                        if (++attempts > 1000)
                                            break;

                                        double xOffset = (Math.random() * maxRandomOffset) - (Math.random() * maxRandomOffset),
                                        yOffset = (Math.random() * maxRandomOffset) - (Math.random() * maxRandomOffset);

                                        possibleLocation.setLocation (myLocation.getX() + xOffset, myLocation.getY() + yOffset);
                                    }
                                }
                                // If the wave has no bullet locations, this robot's own position
                                // is the goal, so it does not move.
                                goTo(possibleLocation);
                            }
                        } else
                        {
                            // Adding a quarter turn to the bearing sets the body perpendicular to
                            // the enemy.
                            double bodyTurn = (absoluteBearing - getHeadingRadians()) + (0.5 * Math.PI);
                            bodyTurn += randomBodyTurnOffset;
                            bodyTurn = Utils.normalRelativeAngle(bodyTurn);
                            setTurnRightRadians(bodyTurn);

                            if ((Math.random() * 100) <= 50)
                            {
                                forward = !forward;
                            }

                            double movementAmount = Math.random() * 100;
                            // When the enemy appears to have just fired, the move is lengthened by
                            // 100.
                            if (energyDrop >= Rules.MIN_BULLET_POWER
                                && energyDrop <= Rules.MAX_BULLET_POWER)
                            {
                                movementAmount += 100;
                            }

                            if (forward)
                            {
                                setAhead(movementAmount);
                            } else
                            {
                                setAhead(-movementAmount);
                            }
                        }
                    }
                }
            }
        }

        // This must come after energyDrop is computed, since the next scan measures its drop from
        // this value.
        opponentEnergy.put(e.getName(), e.getEnergy());

        // This tells run() that a target was seen this tick, so the radar lock from radarTrack is
        // kept instead of a full sweep.
        scanComplete = true;
    }

    /**
     * Calculates the velocity of a bullet firing at the given power.
     * @param bulletPower The bullet power.
     * @return The velocity of the bullet.
     */
    double bulletVelocity (double bulletPower)
    {
        // Power 3.0 gives 11 and power 0.1 gives 19.7.
        return 20.0 - 3.0 * bulletPower;
    }

    /**
     * onBulletHit method - Triggered when any of the robot's bullets hits an enemy.
     * @param e The bullet hit event.
     */
    public void onBulletHit(BulletHitEvent e)
    {
        double power = e.getBullet().getPower();
        // Robocode bullet damage: power 3 deals 12 + 4 = 16, and power 0.5 deals 2.
        double damage = 4.0 * power;
        if (power > 1.0)
        {
            damage += 2.0 * (power - 1.0);
        }
        initialiseEnergy(e.getName(), e.getEnergy());
        opponentEnergy.put(e.getName(), opponentEnergy.get(e.getName()) - damage);

        GunTactic.initialise(e.getName());
        GunTactic.incrementHits(e.getName());
    }

    /**
     * onHitRobot method - Triggered when the robot collides with an opposing robot.
     * @param e The hit robot event.
     */
    public void onHitRobot(HitRobotEvent e)
    {
        initialiseEnergy(e.getName(), e.getEnergy());
        // A collision costs each robot 0.6 energy. It is subtracted here so the next scan does not
        // read it as a shot.
        opponentEnergy.put(e.getName(), opponentEnergy.get(e.getName()) - Rules.ROBOT_HIT_DAMAGE);
    }

    /**
     * onHitWall method - Triggered when the robot hits a wall.
     * @param e The hit wall event.
     */
    public void onHitWall(HitWallEvent e)
    {
        // Backs off 50 to 100 pixels, away from the wall: backwards if it is ahead, forwards if it
        // is behind. execute() commits the move immediately instead of waiting for the main loop.
        forward = Math.abs(e.getBearingRadians()) > Math.PI / 2;

        double movementAmount = 50 + Math.random() * 50;

        if (forward)
        {
            setAhead(movementAmount);
        } else
        {
            setAhead(-movementAmount);
        }
        execute();
    }

    /**
     * Project the given source location along a specified angle at the given distance.
     * @param sourceLocation The location to project from.
     * @param angle The angle to project along.
     * @param length The distance to project.
     * @return The projected location.
     */

    public static Point2D project(Point2D sourceLocation, double angle, double length)
    {
        return new Point2D.Double(sourceLocation.getX() + Math.sin(angle) * length,
                sourceLocation.getY() + Math.cos(angle) * length);
    }

    /**
     * onPaint method - Triggered to draw graphics on the battlefield.
     * @param g The Graphics2D object.
     */
    public void onPaint(Graphics2D g)
    {
        g.setColor(Color.green);
        Point2D aimingBodyAt = project(new Point2D.Double(getX(), getY()), getHeadingRadians(), 1000);
        g.drawLine((int) getX(), (int) getY(), (int) aimingBodyAt.getX(), (int) aimingBodyAt.getY());

        g.setColor(Color.red);
        Point2D aimingGunAt = project(new Point2D.Double(getX(), getY()), getGunHeadingRadians(), 1000);
        g.drawLine((int) getX(), (int) getY(), (int) aimingGunAt.getX(), (int) aimingGunAt.getY());

        g.setFont(new Font("Arial", Font.PLAIN, 10));

        String text = "Current target: " + currentEnemyName;

        text += "      ";

        text += "Current gun tactic: " + GunTactic.get(currentEnemyName);

        text += "      ";

        text += GunTactic.getHits().get(currentEnemyName) + "/" + GunTactic.getShots().get(currentEnemyName) + " shots hit";
        if (GunTactic.isTacticSuperEffective(currentEnemyName))
        {
            text += " (super effective)";
        } else if (GunTactic.isTacticEffective(currentEnemyName))
        {
            text += " (effective)";
        }

        text += "      ";

        text += "Ramming mode: " + rammingMode;

        g.setColor(Color.white);
        g.drawString(text, 10, 10);

        Point2D.Double myLocation = new Point2D.Double (getX(), getY());

        for (Wave wave:waves)
        {
            // The closest wave is drawn in white and all others in gray.
            if (getClosestWave (myLocation) == wave)
            {
                wave.paint(g, Color.white);
            } else
            {
                wave.paint(g, Color.gray);
            }
        }
    }
}
