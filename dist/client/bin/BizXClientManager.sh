#!/bin/bash
# The management tool (management.Main), with this folder as working directory.
# usage: BizXClientManager.sh             opens the menu (needs a display)
#        BizXClientManager.sh -s <file>   imports an SPI file into servers_config.xml and document_type_config.xml
#        BizXClientManager.sh -d <file>   imports a DEF file into appl_data_config.xml
# A relative <file> is taken from this folder.
cd "$(dirname "$0")"
. ./h2.sh > /dev/null || exit 1
exec java -DConfigFileName=bizxcli.properties -DErrorFileName=ERROR -Dfile.encoding=UTF-8 -cp "../../lib/*" \
	jp.alvevia.sfi.bizx.client.management.Main "$@"
