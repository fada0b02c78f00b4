#!/usr/bin/env bash
# Lays the compiled source tree out in target/src: src/main/java and every stubs/<library>/ folder
# (stubs/server runs beside the app, in the tests), less the files named in build/excluded.txt.
set -euo pipefail
base=$1; target=$2; out=$target/src
rm -rf "$out"; mkdir -p "$out"
cp -al "$base/src/main/java/." "$out/"
for d in "$base"/stubs/*/; do
  [ "$(basename "$d")" = server ] && continue
  cp -al "$d." "$out/"
done
# excluded.txt: one path under src/main/java a line, then a tab and the reason; '#' starts a comment.
sed -e '/^#/d' -e '/^$/d' "$base/build/excluded.txt" | cut -f1 | while read -r f; do rm -f "$out/$f"; done
