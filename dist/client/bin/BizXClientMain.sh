#!/bin/bash
# The communication batch (communication.BizXClientMain) over SOAP, with this folder as working directory.
# usage: BizXClientMain.sh               resident schedule run, until the stop file ../proc/bizx.stop appears
#        BizXClientMain.sh 1 [-f <file>] sends from <applBase>/out
#        BizXClientMain.sh 2 -s <serverId> [-m <dataTypeId>] [-f <name>]   receives one document
cd "$(dirname "$0")"
. ./h2.sh > /dev/null || exit 1
# <applBase>/out, where the files to send go (git keeps no empty folder; the others are made when needed)
mkdir -p "$(sed -n 's#.*<applBaseDirectory>\(.*\)</applBaseDirectory>.*#\1#p' ../conf/client_basic_config.xml | tr -d '\r')/out"
exec java -DConfigFileName=bizxcli.properties -DErrorFileName=ERROR -cp "../../lib/*" \
	jp.alvevia.sfi.bizx.client.communication.BizXClientMain "$@"
