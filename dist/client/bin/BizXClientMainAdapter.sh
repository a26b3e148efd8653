#!/bin/bash
# The communication batch over the server adapter route: the server code runs in this process against the
# server DB (../conf/adapter.properties, ../conf/adapter_db_info.properties, log ../conf/log4j_svradp.xml).
# Arguments as BizXClientMain.sh.
cd "$(dirname "$0")"
. ./h2.sh > /dev/null || exit 1
# <applBase>/out, where the files to send go (git keeps no empty folder; the others are made when needed)
mkdir -p "$(sed -n 's#.*<applBaseDirectory>\(.*\)</applBaseDirectory>.*#\1#p' ../conf/client_basic_config.xml | tr -d '\r')/out"
exec java -DConfigFileName=bizxcli.properties -DErrorFileName=ERROR -DIsServerAdapter=true -cp "../../lib/*" \
	jp.alvevia.sfi.bizx.client.communication.BizXClientMain "$@"
