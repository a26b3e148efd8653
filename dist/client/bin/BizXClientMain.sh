#!/bin/bash
# The communication batch (communication.BizXClientMain) over SOAP, with this folder as working directory.
# usage: BizXClientMain.sh               resident schedule run, until the stop file ../proc/bizx.stop appears
#        BizXClientMain.sh 1 [-f <file>] sends from <applBase>/out
#        BizXClientMain.sh 2 -s <serverId> [-m <dataTypeId>] [-f <name>]   receives one document
cd "$(dirname "$0")"
. ./h2.sh > /dev/null || exit 1
exec java -DConfigFileName=bizxcli.properties -DErrorFileName=ERROR -cp "../../lib/*" \
	jp.alvevia.sfi.bizx.client.communication.BizXClientMain "$@"
