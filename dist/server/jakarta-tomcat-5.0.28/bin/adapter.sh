#!/bin/bash
# Server adapter command (adapter.Main), run with this folder as working directory.
# usage: adapter.sh 1|2|3 <dir> <file> <count> <senderId> <receiverId> <formatType> <documentType>
#   1: sends <dir>/<file> <count> times  2: receives and confirms up to <count> messages into <dir>
#   3: lists the receiver's pending messages and receives and confirms each one into <dir>
# A relative <dir> is taken from this folder.
cd "$(dirname "$0")"
. ./h2.sh > /dev/null || exit 1
exec java -cp "../../../lib/*" jp.alvevia.sfi.bizx.server.adapter.Main "$@" \
	../conf/bizxsvr.properties ../conf/log4j_svradp.xml ADAPTER "${HOSTNAME:-localhost}" 12
