#!/usr/bin/env bash
# Turns the AARs that Maven resolved into things a plain JVM build can use:
#   * classes.jar (+ libs/*.jar) of every AAR  -> unpacked into target/classes (main scope)
#                                                 or target/test-classes (test-only AARs)
#   * res/ of every AAR + the app's res/        -> one resource apk made by aapt (Robolectric BINARY mode)
#   * R.java for every library package          -> target/generated-sources/r (AARs ship no R class)
#   * the project's own R classes               -> the committed src/main/java/<pkg>/R.java files are used;
#                                                 aapt's copies are only compared with them, then dropped
#   * com/android/tools/test_config.properties  -> target/test-classes (tells Robolectric where it all is)
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs into
# target/aar/main (compile+runtime scope) and target/aar/all (all scopes).
# usage: android-prepare.sh <basedir> <build dir> <app package>
set -euo pipefail

BASE=$1
T=$2
PKG=$3
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
SRC=$BASE/src/main/java
# the committed R classes (app, core.ui, feature.*): their ids are the source of truth
mapfile -t COMMITTED_RS < <(cd "$SRC" && find . -name R.java | sed 's#^\./##' | sort)
OUT=$T/android
GEN=$T/generated-sources/r

command -v aapt >/dev/null || { echo "android-prepare: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prepare: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

# ---- up-to-date check: same AARs, same app resources, same script -> nothing to do
stamp=$( { ls -l "$T"/aar/main "$T"/aar/all; find "$APP_RES" "$MANIFEST" "${COMMITTED_RS[@]/#/$SRC/}" "$0" -type f -exec md5sum {} + 2>/dev/null | sort; } | md5sum | cut -d' ' -f1)
if [ -f "$OUT/stamp" ] && [ "$(cat "$OUT/stamp")" = "$stamp" ] && [ -f "$OUT/resources.ap_" ] \
   && [ -f "$T/classes/.aar-classes" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ]; then
  echo "android-prepare: up to date"
  exit 0
fi
rm -rf "$OUT" "$GEN"
mkdir -p "$OUT/aars" "$OUT/assets" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# unzip exits 11 when an -x pattern matched nothing: that is fine here
uz() { local out rc; out=$(unzip "$@" 2>&1) || { rc=$?; [ "$rc" -eq 11 ] || { echo "$out" >&2; return "$rc"; }; }; }

# ---- unpack each AAR once
declare -A IS_MAIN=()
for f in "$T"/aar/main/*.aar; do [ -e "$f" ] && IS_MAIN[$(basename "$f" .aar)]=1; done
res_args=()
packages=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$OUT/aars/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -n "${IS_MAIN[$name]:-}" ]; then dest=$T/classes; else dest=$T/test-classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    uz -qq -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/services/*' 'META-INF/*.version' 'META-INF/*.kotlin_module'
    # service files of several jars must be merged, not overwritten
    for svc in $(unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
      mkdir -p "$dest/META-INF/services"
      unzip -p "$jar" "$svc" >> "$dest/$svc"
      echo >> "$dest/$svc"
    done
    # keep .kotlin_module files apart (same file name in several jars would collide)
    for km in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null || true); do
      mkdir -p "$dest/META-INF"
      unzip -p "$jar" "$km" > "$dest/META-INF/${name}_$(basename "$km")"
    done
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt (v1) predates the <id name="x"/> shorthand that aapt2 writes into AARs
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
    # framework-res.apk here is API 29: drop references to framework attrs it does not define
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr name="android:(lStar)" */>##g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$OUT/assets/"; fi
  # a library needs its own R class when its R.txt lists anything (AARs don't ship R.class)
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && packages+=("$p")
  fi
done
touch "$T/classes/.aar-classes"
[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$OUT/assets/"

for r in "${COMMITTED_RS[@]}"; do
  p=$(dirname "$r"); p=${p//\//.}
  [ "$p" != "$PKG" ] && packages+=("$p")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# ---- one resource table for app + libraries (app first: leftmost -S wins)
aapt_cmd=(aapt package -f --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$APP_RES" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -A "$OUT/assets" \
  -F "$OUT/resources.ap_" \
  -J "$GEN" -m \
  --extra-packages "$extra")
printf '%q ' "${aapt_cmd[@]}" > "$OUT/aapt-command.txt"
if ! "${aapt_cmd[@]}" > "$OUT/aapt.log" 2>&1; then
  cat "$OUT/aapt.log" >&2
  echo "android-prepare: aapt failed; command in $OUT/aapt-command.txt" >&2
  exit 1
fi

# ---- the committed R classes stay; prove the apk agrees with each of them, then drop aapt's copy
fields() { # "type.name=0x..." for every int field (not styleable arrays); decimal ids become hex
  awk '/class [a-z_]+ *\{/ { match($0, /class [a-z_]+/); t = substr($0, RSTART + 6, RLENGTH - 6) }
       /(public )?static (final )?int [A-Za-z0-9_]+ *= *(0x)?[0-9a-fA-F]+;/ {
         line = $0; sub(/.* int /, "", line); sub(/;.*/, "", line); gsub(/ /, "", line)
         split(line, kv, "="); v = tolower(kv[2])
         if (v !~ /^0x/) v = sprintf("0x%08x", v)
         printf "%s.%s=%s\n", t, kv[1], v }' "$1" | sort
}
for r in "${COMMITTED_RS[@]}"; do
  gen=$GEN/$r
  missing=$(comm -23 <(fields "$SRC/$r") <(fields "$gen" 2>/dev/null || true))
  if [ -n "$missing" ]; then
    echo "android-prepare: committed src/main/java/$r disagrees with the ids aapt assigned." >&2
    echo "Pin these in src/main/res/values/public.xml (committed value shown; aapt gave):" >&2
    while IFS= read -r l; do
      k=${l%%=*}; echo "  $l   aapt: $(fields "$gen" 2>/dev/null | grep "^$k=" || echo 'no such resource')" >&2
    done <<< "$missing"
    exit 1
  fi
  rm -f "$gen"
done

# ---- tell Robolectric where the binary resources are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
EOF
echo "$stamp" > "$OUT/stamp"
echo "android-prepare: ${#packages[@]} library R packages, $(ls "$T"/aar/all/*.aar | wc -l) AARs, apk $(du -h "$OUT/resources.ap_" | cut -f1)"
