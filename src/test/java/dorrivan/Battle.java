package dorrivan;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;

/**
 * Runs a battle in real Robocode, from a Robocode home of the test's own under target/battles whose robots
 * folder holds the packaged DivineBot jar and the sample robots, and keeps each robot's console output and
 * the results.
 */
final class Battle extends BattleAdaptor
{
    final Map<String, StringBuilder> output = new HashMap<String, StringBuilder>();
    BattleResults[] results;

    /** A new Robocode home whose robots folder holds the jars that the build put in target/robocode/robots. */
    static File home() throws IOException
    {
        File home = Files.createTempDirectory(Files.createDirectories(Paths.get("target/battles")), "home").toFile();
        File robotsFolder = new File(home, "robots");
        robotsFolder.mkdir();
        for (File jar : new File("target/robocode/robots").listFiles())
        {
            if (jar.getName().endsWith(".jar"))
            {
                Files.copy(jar.toPath(), new File(robotsFolder, jar.getName()).toPath());
            }
        }
        return home;
    }

    static Battle run(File home, int rounds, String robots)
    {
        // Robocode refuses a robot that makes the JVM read the zone rules from a classpath directory
        // (target/test-classes), so they are loaded here first.
        java.time.ZoneId.systemDefault().getRules();

        RobocodeEngine engine = new RobocodeEngine(home);
        Battle battle = new Battle();
        engine.addBattleListener(battle);
        engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600),
                                                 engine.getLocalRepository(robots)), true);
        engine.close();
        return battle;
    }

    String output(String robotName)
    {
        return String.valueOf(output.get(robotName));
    }

    @Override
    public void onTurnEnded(TurnEndedEvent event)
    {
        for (IRobotSnapshot robot : event.getTurnSnapshot().getRobots())
        {
            if (!output.containsKey(robot.getName()))
            {
                output.put(robot.getName(), new StringBuilder());
            }
            output.get(robot.getName()).append(robot.getOutputStreamSnapshot());
        }
    }

    @Override
    public void onBattleCompleted(BattleCompletedEvent event)
    {
        results = event.getSortedResults();
    }
}
