#!/bin/bash
# Stops the resident client and waits until it has ended (the management tool's stop button runs it).
cd "$(dirname "$0")"
exec ./BizXClientSSMain.sh stop
