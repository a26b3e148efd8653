#!/bin/bash
# The cleaner in server mode: cleaner.sh 1
# Runs from this folder (it reads ../jakarta-tomcat-5.0.28/conf/bizxsvr_cleaner.properties and writes ../logs/cleaner/)
# after starting the H2 server when it isn't running (../jakarta-tomcat-5.0.28/bin/h2.sh).
cd "$(dirname "$0")"
bash ../jakarta-tomcat-5.0.28/bin/h2.sh > /dev/null || exit 1
mkdir -p ../logs/cleaner
exec java -cp "../../lib/*" -DConfigFileName=bizxsvr_cleaner.properties jp.alvevia.sfi.bizx.cleaner.cleaner.BizXCleanerMain "$@"
