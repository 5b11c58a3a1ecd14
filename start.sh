#!/bin/sh
# Starts the app under Robolectric against the stand-in server and prints what it shows
# (see README, "Start"). Usage: ./start.sh [--user ID] [--link URL]
set -e
cd "$(dirname "$0")"
user=""; link=""
while [ $# -gt 0 ]; do
  case "$1" in
    --user) user="$2"; shift 2 ;;
    --link) link="$2"; shift 2 ;;
    *) echo "usage: $0 [--user ID] [--link URL]" >&2; exit 2 ;;
  esac
done
exec mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dstart.user=$user" "-Dstart.link=$link"
