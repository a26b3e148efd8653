#!/bin/bash
# Starts the resident client in the background (the management tool's start button runs it).
cd "$(dirname "$0")"
./BizXClientSSMain.sh start || exit 1
mkdir -p ../log
nohup ./BizXClientMain.sh >> ../log/BizXClientMain.out 2>&1 &
