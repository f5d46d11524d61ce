#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# every AAR (direct and transitive) to target/aars/*.aar.
#   1. copy src/main/java, less the files that build/out.txt lists, and stubs/ into target/included-src
#   2. put every AAR's classes.jar (and libs/*.jar) into target/classes
#   3. aapt: R.java for the app and every library package, and the resource apk that Robolectric loads
#   4. javac the R classes into target/classes
# Steps 3 and 4 are skipped while res/, assets, the manifest and the AAR set are unchanged.
set -euo pipefail
BASE=$1; SRC=$2; T=$3; ANDROID_ALL=$4
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# 1. sources: everything but the first commit's files that are still out of the build
rm -rf "$T/included-src"; mkdir -p "$T/included-src"
(cd "$SRC" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$T/all-src.txt"
grep -vE '^\s*(#|$)' "$BASE/build/out.txt" | sed 's/\s*#.*//' | sort > "$T/out-src.txt" || true
comm -23 "$T/all-src.txt" "$T/out-src.txt" | (cd "$SRC" && xargs -r cp --parents -p -t "$T/included-src")
[ -d "$BASE/stubs" ] && cp -r "$BASE/stubs/." "$T/included-src/"
echo "prepare: $(comm -23 "$T/all-src.txt" "$T/out-src.txt" | wc -l) of $(wc -l < "$T/all-src.txt") source files in, stubs: $(find "$BASE/stubs" -type f 2>/dev/null | wc -l)"

# 1b. AARs built on android.support (build/jetify.txt) are rewritten to androidx once, in place, by the served jetifier
for n in $(grep -vE '^\s*(#|$)' "$BASE/build/jetify.txt" 2>/dev/null); do
  aar="$T/aars/$n.aar"; m="$T/aars/$n.jetified"
  [ -f "$aar" ] || continue
  [ -f "$m" ] && ! [ "$aar" -nt "$m" ] && continue
  java -cp "$T/jetifier/*" "$BASE/build/Jetify.java" "$aar" "$aar.tmp" 2>&1 | grep -v '^Note:' || true
  mv "$aar.tmp" "$aar"; touch "$m"; rm -rf "${aar%.aar}"
done

# 2. unpack each AAR once (target/aars/x.aar -> target/aars/x/), its classes into target/classes
mkdir -p "$T/classes"
for aar in "$T"/aars/*.aar; do
  d="${aar%.aar}"
  [ -f "$d/.done" ] && [ -f "$T/classes/.aars-in" ] && continue
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 2>/dev/null || true; done
  touch "$d/.done"
done
touch "$T/classes/.aars-in"

# 3. resources, unless nothing they are made from has changed
STAMP=$( (cd "$BASE" && find src/main/res src/main/assets src/main/AndroidManifest.xml build/fix-res.py build/patch-r.py -type f 2>/dev/null | sort | xargs cat; ls "$T/aars") | md5sum | cut -d' ' -f1)
if [ -f "$T/android/stamp" ] && [ "$(cat "$T/android/stamp")" = "$STAMP" ] && [ -f "$T/classes/app/notepad/catnotes/R.class" ]; then
  echo "prepare: resources unchanged"; exit 0
fi
LIBRES="$T/aar-res"; rm -rf "$LIBRES"; mkdir -p "$LIBRES"
SARGS=(); PKGS=()
for d in "$T"/aars/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != app.notepad.catnotes ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$LIBRES/$n"; SARGS+=(-S "$LIBRES/$n")
  fi
done
python3 "$BASE/build/fix-res.py" "$LIBRES"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/android"
# assets: the app's, then every AAR's (as the Android build merges them), in one folder
rm -rf "$T/assets"; mkdir -p "$T/assets"
for a in "$BASE/src/main/assets" "$T"/aars/*/assets; do if [ -d "$a" ]; then cp -rn "$a/." "$T/assets/"; fi; done
ASSETS=(-A "$T/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${SARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_"
python3 "$BASE/build/patch-r.py" "$T/generated-sources/r" "$LIBRES/dropped-styleable-attrs.txt" "$ANDROID_ALL"

# 4. R classes of all packages
find "$T/generated-sources/r" -name R.java > "$T/android/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes" @"$T/android/r-sources.txt"
echo "$STAMP" > "$T/android/stamp"
echo "prepare: R for $(wc -l < "$T/android/r-sources.txt") packages, resource apk $(du -h "$T/android/resources.ap_" | cut -f1)"
