#!/bin/bash
# Starts the SOAP service JXMSTransfer (../axis2/services/JXMSTransfer) in Axis2's SimpleHTTPServer, with this
# folder as working directory. The port is the one of WSUrl in ../conf/bizxsvr.properties; the endpoint is
# http://localhost:<port>/axis2/services/JXMSTransfer
cd "$(dirname "$0")"
. ./h2.sh > /dev/null || exit 1
PORT=$(sed -n 's#^WSUrl=[a-z]*://[^:/]*:\([0-9]*\)/.*#\1#p' ../conf/bizxsvr.properties | tr -d '\r')
exec java -cp "../../../lib/*" org.apache.axis2.transport.http.SimpleHTTPServer -p"$PORT" ../axis2
