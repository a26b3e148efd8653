#!/bin/bash
# Starts the H2 server that holds the client DB (URL, user and password of <database> in
# ../conf/client_basic_config.xml) when it isn't running, then creates the tables that are missing
# (../conf/bizxcli.sql). The other scripts of this folder source it.
cd "$(dirname "${BASH_SOURCE[0]}")"
LIB=../../lib
db() { sed -n "/<database>/,/<\/database>/s#.*<$1>\(.*\)</$1>.*#\1#p" ../conf/client_basic_config.xml | tr -d '\r'; }
DB_URL=$(db url)
DB_PORT=$(echo "$DB_URL" | sed -n 's#^jdbc:h2:tcp://[^:/]*:\([0-9]*\)/.*#\1#p')
if ! (exec 3<>/dev/tcp/localhost/$DB_PORT) 2>/dev/null; then
	mkdir -p ../log
	nohup java -cp "$LIB/*" org.h2.tools.Server -tcp -tcpPort $DB_PORT -ifNotExists -baseDir ../../db >> ../log/h2.log 2>&1 &
	for i in $(seq 100); do (exec 3<>/dev/tcp/localhost/$DB_PORT) 2>/dev/null && break; sleep 0.2; done
fi
java -cp "$LIB/*" org.h2.tools.RunScript -url "$DB_URL" -user "$(db userId)" -password "$(db password)" -script ../conf/bizxcli.sql
