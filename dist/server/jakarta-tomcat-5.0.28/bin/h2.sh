#!/bin/bash
# Starts the H2 server that stands in for the server DB (URL, user and password from ../conf/db_info.properties)
# when it isn't running, then creates the tables and seed rows that are missing (../conf/bizxsvr.sql).
# The other scripts of this folder source it.
cd "$(dirname "${BASH_SOURCE[0]}")"
LIB=../../../lib
prop() { sed -n "s/^$1=//p" ../conf/db_info.properties | tr -d '\r'; }
DB_URL=$(prop URL)
DB_PORT=$(echo "$DB_URL" | sed -n 's#^jdbc:h2:tcp://[^:/]*:\([0-9]*\)/.*#\1#p')
if ! (exec 3<>/dev/tcp/localhost/$DB_PORT) 2>/dev/null; then
	mkdir -p ../logs
	nohup java -cp "$LIB/*" org.h2.tools.Server -tcp -tcpPort $DB_PORT -ifNotExists -baseDir ../../../db >> ../logs/h2.log 2>&1 &
	for i in $(seq 100); do (exec 3<>/dev/tcp/localhost/$DB_PORT) 2>/dev/null && break; sleep 0.2; done
fi
java -cp "$LIB/*" org.h2.tools.RunScript -url "$DB_URL" -user "$(prop UserId)" -password "$(prop Password)" -script ../conf/bizxsvr.sql
