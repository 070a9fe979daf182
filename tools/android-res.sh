#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies
# has put every AAR (transitive too) into target/android/aar/<scope>/<groupId>.<artifactId>.aar.
#  0. links src/main/java, less the files named in tools/out-of-build.txt, into
#     target/app-sources: the one source set that kotlinc and javac both compile
#  1. explodes each AAR into target/android/exploded/<name>/
#  2. compile/provided AARs: classes.jar + libs/*.jar unzipped into target/classes
#     (kotlinc sees it on its class path because pom.xml points kotlinc's own output elsewhere)
#     test/runtime AARs -> target/android/test-aar-classes/ (surefire additionalClasspathElements)
#  3. aapt: app res + every compile AAR's res -> target/android/resources.apk and R.java
#     (target/generated-sources/r) for the manifest package, $3 (extra app packages,
#     colon-separated) and the package of every AAR with a non-empty R.txt
set -euo pipefail
BASEDIR=${1:?basedir}; BUILD=${2:?build dir}; APP_EXTRA_PACKAGES=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# 0. sources in the build: out-of-build.txt holds paths below src/main/java, a folder ending in /
SRC=$BASEDIR/src/main/java; OUT=$BUILD/app-sources
rm -rf "$OUT"; mkdir -p "$OUT"
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$BUILD/all-sources.txt"
grep -v '^\s*\(#\|$\)' "$BASEDIR/tools/out-of-build.txt" | sed 's/\s*$//' > "$BUILD/out-patterns.txt" || true
awk 'NR==FNR { if ($0 ~ /\/$/) dirs[$0]=1; else files[$0]=1; next }
     { if ($0 in files) next; p=$0; while (sub(/[^\/]*\/?$/, "", p) && p != "") if (p in dirs) next; print }' \
  "$BUILD/out-patterns.txt" "$BUILD/all-sources.txt" > "$BUILD/in-build.txt"
while read -r f; do mkdir -p "$OUT/$(dirname "$f")"; ln -s "$SRC/$f" "$OUT/$f"; done < "$BUILD/in-build.txt"
echo "sources in the build: $(wc -l < "$BUILD/in-build.txt") of $(wc -l < "$BUILD/all-sources.txt")"

A=$BUILD/android; GEN=$BUILD/generated-sources/r
rm -rf "$A/exploded" "$A/test-aar-classes" "$A/assets" "$GEN" "$BUILD/classes" "$BUILD/kotlin-classes"   # no stale app classes
mkdir -p "$A/exploded" "$A/test-aar-classes" "$A/assets" "$GEN" "$BUILD/classes"
res_args=(); pkgs=()
[ -n "$APP_EXTRA_PACKAGES" ] && pkgs+=($(echo "$APP_EXTRA_PACKAGES" | tr ':' ' '))
shopt -s nullglob
for scope_dir in "$A"/aar/*/; do
  case $(basename "$scope_dir") in compile|provided|system) dest=$BUILD/classes; main=1 ;; *) dest=$A/test-aar-classes; main=0 ;; esac
  for aar in "$scope_dir"*.aar; do
    x=$A/exploded/$(basename "$aar" .aar)
    mkdir -p "$x"; unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      rc=0; unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' 2>"$A/unzip.err" || rc=$?
      [ $rc = 0 ] || [ $rc = 11 ] || { cat "$A/unzip.err" >&2; exit $rc; }   # 11: no META-INF to skip
    done
    [ $main = 1 ] || continue
    [ -d "$x/assets" ] && cp -r "$x/assets/." "$A/assets/"   # AAR assets (e.g. threetenabp's TZDB.dat)
    has_res=0; [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && has_res=1
    [ $has_res = 1 ] && res_args+=(-S "$x/res")
    if [ $has_res = 1 ] || [ -s "$x/R.txt" ]; then   # R.txt also lists resources of its deps
      pkgs+=("$(grep -o ' package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | sed 's/.*="\(.*\)"/\1/')")
    fi
  done
done

# one assets folder for aapt: the AARs' assets, then the app's own (the app wins on a clash)
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$A/assets/"
assets=(); [ -n "$(ls -A "$A/assets")" ] && assets=(-A "$A/assets")
rm -f "$A/resources.apk"   # aapt would add the assets to an old APK a second time
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$A/resources.apk"
