#!/bin/bash
# Starts the demos launcher, or the class named as first argument (a demo's Main, a service, a
# tool) with the other arguments passed on to it. Builds the project first when it is not built.
cd "$(dirname "$0")" || exit 1
if [ ! -f target/classpath.txt ] || [ ! -d target/classes ]; then
    mvn -q -B -DskipTests package || exit 1
fi
export OIVJHOME="$PWD/oivjhome"
[ $# -eq 0 ] && set -- launcher.DemosLauncher
exec java -Djava.library.path=target/native -cp "target/classes:$(cat target/classpath.txt)" "$@"
