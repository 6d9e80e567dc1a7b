#!/usr/bin/env bash
# Android build step for a plain Maven build (no Gradle, no Android SDK).
# exec-maven-plugin runs it in generate-sources, after maven-dependency-plugin copied every AAR
# of the dependency tree to <target>/aar/<scope>/<groupId>.<artifactId>-<version>.aar.
#  1. explodes each AAR into <target>/aar-exploded/<name>/
#  2. unzips classes.jar (+ libs/*.jar) of compile/runtime/provided AARs into <target>/classes
#     and of test AARs into <target>/test-classes: javac, kotlinc, surefire and Robolectric
#     all have those directories on their class path already
#  3. links src/main/res + src/main/AndroidManifest.xml with every non-test AAR's res/ using
#     aapt (v1) against Debian's framework-res.apk (API 29) into <target>/android/resources.ap_,
#     R.txt and R.java for the app package into <target>/generated-sources/aapt; then R.java
#     for every AAR package with that library's own symbols (its R.txt) at the linked ids
#     (tools/lib-r.pl), or, with ANDROID_PREP_R=extra-packages, aapt's --extra-packages.
#  0. first of all, copies the sources to compile into <target>/src-main: src/main/java and
#     stubs/ (less stubs/server, a test source root), without the paths that tools/excluded.txt
#     lists (files of the first commit that don't compile yet, each with its reason)
# Usage: android-prep.sh <basedir> <target-dir>
set -euo pipefail
basedir=$1
target=$2
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$basedir/src/main/AndroidManifest.xml
app_res=$basedir/src/main/res
app_assets=$basedir/src/main/assets
aars=$target/aar
exploded=$target/aar-exploded
gen=$target/generated-sources/aapt
out=$target/android

if ! command -v "$aapt" >/dev/null 2>&1 || [ ! -f "$framework" ]; then
  echo "android-prep: needs Debian's aapt and android-framework-res:" \
       "apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
mkdir -p "$out"

# --- 0: sources ----------------------------------------------------------------------------
src=$target/src-main
rm -rf "$src"
mkdir -p "$src"
cp -r "$basedir/src/main/java/." "$src/"
if [ -d "$basedir/stubs" ]; then
  tar -C "$basedir/stubs" --exclude=./server -cf - . | tar -C "$src" -xf -
fi
if [ -f "$basedir/tools/excluded.txt" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$basedir/tools/excluded.txt" | while read -r path; do
    [ -n "$path" ] && rm -rf "${src:?}/$path"
  done
fi

# --- 1+2: AAR classes --------------------------------------------------------------------
# The AAR file names carry their versions, so the sorted list identifies the whole set. When it
# differs from the last run (a dependency added, removed or bumped), start the class dirs over:
# kotlinc and javac rebuild the app's own classes on every run anyway.
current=$(cd "$aars" 2>/dev/null && ls -1 */*.aar 2>/dev/null | sort || true)
previous=$(cat "$out/aar-list.txt" 2>/dev/null || true)
changed=0
if [ "$current" != "$previous" ] || [ ! -f "$target/classes/.aar-classes" ] \
   || [ ! -f "$target/test-classes/.aar-classes" ]; then
  rm -rf "$exploded" "$target/classes" "$target/test-classes"
  mkdir -p "$exploded" "$target/classes" "$target/test-classes"
  for rel in $current; do
    scope=${rel%%/*}
    name=$(basename "$rel" .aar)
    dir=$exploded/$name
    if [ "$scope" = test ]; then classes=$target/test-classes; else classes=$target/classes; fi
    mkdir -p "$dir"
    unzip -q -o "$aars/$rel" -d "$dir"
    echo "$scope" > "$dir/.scope"
    # aapt v1 does not take two aapt2-only forms found in AndroidX res/values:
    #   <id name="x"/>                        -> <item type="id" name="x"/>
    #   <attr name="android:foo" format="..."/> inside a declare-styleable (a framework
    #   attribute's format declared again, constraintlayout 2.1.x) -> format dropped
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
        s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
        s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:)}{$1$2}g;
        s{(<attr\b[^>]*?\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;'
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$classes"
    done
    rm -f "$classes/module-info.class"
  done
  touch "$target/classes/.aar-classes" "$target/test-classes/.aar-classes"
  echo "$current" > "$out/aar-list.txt"
  changed=1
  echo "android-prep: unpacked $(echo "$current" | grep -c . || true) AARs"
fi

# --- 3: resources ------------------------------------------------------------------------
res_dirs=()
asset_dirs=()
packages=()
lib_symbols=()
for dir in "$exploded"/*/; do
  [ -f "$dir/.scope" ] || continue
  [ "$(cat "$dir/.scope")" = test ] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=("${dir%/}/res"); fi
  if [ -d "$dir/assets" ]; then asset_dirs+=("${dir%/}/assets"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then
    packages+=("$pkg")
    if [ -f "$dir/R.txt" ]; then lib_symbols+=("$pkg=${dir%/}/R.txt"); else lib_symbols+=("$pkg=/dev/null"); fi
  fi
done

# libraries served as plain jars that still read their own R: tools/jar-r/<package>.txt (R.txt form)
for f in "$(dirname "$0")"/jar-r/*.txt; do
  [ -f "$f" ] && lib_symbols+=("$(basename "$f" .txt)=$f")
done

apk=$out/resources.ap_
if [ "$changed" = 0 ] && [ -f "$apk" ] && [ -n "$(ls -A "$gen" 2>/dev/null)" ] \
   && [ -z "$(find "$manifest" "$app_res" "$app_assets" "$0" "$(dirname "$0")/lib-r.pl" -newer "$apk" 2>/dev/null | head -1)" ]; then
  echo "android-prep: resources up to date"
  exit 0
fi

# aapt v1 wants an id declared before a layout refers to it with @id/ (aapt2 does not):
# declare every id named in any layout/menu/xml file up front, in an overlay of its own.
ids=$out/ids-res/values
mkdir -p "$ids"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  find "$app_res" "${res_dirs[@]}" -type f -name '*.xml' -not -path '*/values*' -print0 2>/dev/null \
    | xargs -0 -r grep -ohE '@\+?id/[A-Za-z0-9_.]+' | sed -E 's#@\+?id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids/ids.xml"

args=(package -f -m --no-crunch --auto-add-overlay -M "$manifest" -I "$framework")
# The leftmost -S wins a name defined twice: the app's own res first, then the libraries,
# then the id overlay. (No resource of this AAR set is defined by two libraries.)
if [ -d "$app_res" ]; then args+=(-S "$app_res"); fi
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
args+=(-S "$out/ids-res")
# assets: the app's first (aapt keeps the first of two files with one name), then the AARs'
if [ -d "$app_assets" ]; then args+=(-A "$app_assets"); fi
for d in "${asset_dirs[@]}"; do args+=(-A "$d"); done
# Library R classes: by default only each library's own symbols (its R.txt), valued from the
# linked table (tools/lib-r.pl); ANDROID_PREP_R=extra-packages makes aapt copy every symbol
# into every library package instead (same values, ~20x more R source to compile).
r_mode=${ANDROID_PREP_R:-symbols}
if [ "$r_mode" = extra-packages ] && [ ${#packages[@]} -gt 0 ]; then
  args+=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
rm -rf "$gen"
mkdir -p "$gen"
args+=(-J "$gen" -F "$apk.tmp" --output-text-symbols "$out")
start=$(date +%s%N)
"$aapt" "${args[@]}"
mv -f "$apk.tmp" "$apk"
if [ "$r_mode" != extra-packages ] && [ ${#lib_symbols[@]} -gt 0 ]; then
  perl "$(dirname "$0")/lib-r.pl" "$out/R.txt" "$gen" "${lib_symbols[@]}"
fi
echo "android-prep: aapt linked $(( ${#res_dirs[@]} + 1 )) res dirs, R.java for" \
     "$(( ${#packages[@]} + 1 )) packages in $(( ($(date +%s%N) - start) / 1000000 )) ms"
