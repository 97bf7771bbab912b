#!/bin/sh
# Builds DivineBot and starts the real Robocode 1.9.4.7 on it, by default on battles/spinbot.battle.
# Robocode's home is target/robocode: its robots folder holds the robot jar and the sample robots, and
# the robot's data lands under it. Further Robocode arguments pass through, their paths read from there.
cd "$(dirname "$0")" && mvn -q -B -DskipTests package || exit 1
cd target/robocode && exec java --add-opens=java.base/sun.net.www.protocol.jar=ALL-UNNAMED \
    --add-opens=java.base/java.lang.reflect=ALL-UNNAMED --add-opens=java.desktop/sun.awt=ALL-UNNAMED \
    -cp 'libs/*' robocode.Robocode -battle ../../battles/spinbot.battle "$@"
