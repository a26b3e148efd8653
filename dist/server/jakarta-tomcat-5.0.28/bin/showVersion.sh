#!/bin/bash
# Prints the server's version.
cd "$(dirname "$0")"
exec java -cp "../../../lib/*" jp.alvevia.sfi.bizx.server.communication.showVersion
