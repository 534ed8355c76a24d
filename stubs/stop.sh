#!/bin/sh
# Stops the stand-in server (stubs/server) that stubs/start.sh started, by the pid it wrote.
cd "$(dirname "$0")/.."
PID_FILE=target/stubs/server.pid
[ -f "$PID_FILE" ] || { echo "stub server not running"; exit 0; }
kill "$(cat "$PID_FILE")" 2>/dev/null && echo "stub server stopped" || echo "stub server was not running"
rm -f "$PID_FILE"
