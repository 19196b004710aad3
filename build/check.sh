#!/usr/bin/env bash
# Compile check for one developer: builds offline into /tmp/build-NAME and prints the errors.
# When Kotlin fails, javac is run once more without Kotlin so that Java errors show too
# (references to Kotlin classes then fail as well: ignore those). When aapt fails, the last good R of
# /tmp/build-NAME is used, so that aapt errors don't hide the others.
name=${1:-dev}
cd "$(dirname "$0")/.."
errors() { grep -E "^\[ERROR\] (/|file:)|: error: |^e: " "$1" | grep -v "Failed to execute goal" | sed 's|file://||; s|^\[ERROR\] ||' | sort -u; }
mvn -B -o -q compile -Dbuild.dir=/tmp/build-$name -Dandroid.res.mode=lenient > /tmp/build-$name.log 2>&1 && { echo "BUILD OK"; exit 0; }
errors /tmp/build-$name.log
if grep -q "kotlin-maven-plugin" /tmp/build-$name.log; then
  echo "== Kotlin failed; Java errors without Kotlin:"
  mvn -B -o -q compile -Dbuild.dir=/tmp/build-$name -Dkotlin.phase=none -Dandroid.res.mode=lenient > /tmp/build-$name-java.log 2>&1
  errors /tmp/build-$name-java.log
fi
exit 1
