#!/bin/bash
# The cleaner in client mode: cleaner.sh 2
# Runs from this folder (it reads ../conf/bizxcli_cleaner.properties and writes ../log/cleaner/) after starting
# the H2 server when it isn't running (./h2.sh).
cd "$(dirname "$0")"
. ./h2.sh > /dev/null || exit 1
mkdir -p ../log/cleaner
exec java -cp "../../lib/*" -DConfigFileName=bizxcli_cleaner.properties jp.alvevia.sfi.bizx.cleaner.cleaner.BizXCleanerMain "$@"
