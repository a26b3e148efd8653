#!/bin/bash
# Start/stop helper (communication.BizXClientSSMain), with this folder as working directory.
# usage: BizXClientSSMain.sh start   removes a left-over stop file and ERROR file of ../proc
#        BizXClientSSMain.sh stop    makes the running client stop (stop file) and waits until it has ended
cd "$(dirname "$0")"
exec java -DConfigFileName=bizxcli.properties -DErrorFileName=ERROR -cp "../../lib/*" \
	jp.alvevia.sfi.bizx.client.communication.BizXClientSSMain "$@"
