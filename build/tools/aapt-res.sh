#!/usr/bin/env bash
# aapt-res.sh APP_DIR AAR_DIR BUILD_DIR R_PACKAGE FRAMEWORK_RES_APK
# Runs Debian's aapt (v1, Android 10) over the app's res/ and every unpacked AAR's res/ and writes
#  - BUILD_DIR/generated-sources/r/<R_PACKAGE>/R.java : the app's R (all merged resources)
#  - BUILD_DIR/generated-sources/r/<lib pkg>/R.java   : one R per AAR with an R.txt, holding exactly
#    that AAR's symbols with the final IDs (tools/gen-lib-r.py, as AGP does)
#  - BUILD_DIR/resources.ap_  : binary resource APK (resources.arsc + compiled XML + manifest)
#  - BUILD_DIR/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
app=$1 aars=$2 build=$3 rpkg=$4 framework=$5
gen=$build/generated-sources/r
apk=$build/resources.ap_
stamp=$build/aapt.stamp
mkdir -p "$build/test-classes/com/android/tools"

if [ -f "$stamp" ] && [ -f "$apk" ] && [ -d "$gen" ] \
   && [ -z "$(find "$app/src/main/res" "$app/src/main/AndroidManifest.xml" $( [ -d "$app/src/main/assets" ] && echo "$app/src/main/assets") "$aars" "$here" -newer "$stamp" -print -quit)" ]; then
  echo "aapt-res: up to date"; exit 0
fi

# Patched copies of the AAR res/ dirs (aapt v1 rejects some aapt2-era constructs)
patched=$build/aar-res
rm -rf "$patched"; mkdir -p "$patched"
res_args=(-S "$app/src/main/res")
# src/main/assets (e.g. composeResources/<pkg>/values/strings.commonMain.cvr for Compose Multiplatform
# resources, which read them with AssetManager.open) goes into resources.ap_ under assets/
asset_args=()
[ -d "$app/src/main/assets" ] && asset_args=(-A "$app/src/main/assets")
for d in "$aars"/*/; do
  d=${d%/}; n=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$patched/$n"
  # <id name=".."/> is aapt2-only; format= on a reference to an android: attr is a "redefinition" for aapt v1
  find "$patched/$n" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  python3 "$here/inline-macros.py" "$patched/$n"
  # API 31+ resource folders name framework resources (android:color/system_*) that API 29's framework-res lacks
  find "$patched/$n" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
  # aapt v1 resolves @id/ only after its @+id/ was seen: declare them where used
  find "$patched/$n" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$patched/$n")
done

# Framework attributes newer than API 29 (android:lStar, ...) are unknown to Debian's framework-res.apk:
# drop their references from the patched copies and retry. gen-lib-r.py restores them in the library R
# classes with their real framework IDs (from the AARs' R.txt), which the API 35 runtime knows.
rm -rf "$gen"; mkdir -p "$gen"
for try in 1 2 3 4 5 6; do
  if aapt package -f -m --auto-add-overlay --no-version-vectors \
      -M "$app/src/main/AndroidManifest.xml" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
      -I "$framework" \
      -J "$gen" --custom-package "$rpkg" \
      --output-text-symbols "$build" \
      -F "$apk" --min-sdk-version 24 --target-sdk-version 35 > "$build/aapt.log" 2>&1; then
    break
  fi
  missing=$(grep -oE "(unable to find attribute android:|No resource found that matches the given name: attr 'android:)[A-Za-z0-9_]+" "$build/aapt.log" \
            | sed -E 's/.*android://' | sort -u)
  if [ -z "$missing" ] || [ $try = 6 ]; then cat "$build/aapt.log" >&2; exit 1; fi
  for a in $missing; do
    echo "aapt-res: dropping references to android:$a (not in API 29 framework-res)"
    grep -rlE "name=\"android:$a\"" "$patched" | xargs -r sed -i -E \
      -e "/<attr name=\"android:$a\"[^>]*\/>/d" \
      -e "/<item name=\"android:$a\">.*<\/item>/d"
  done
done

python3 "$here/gen-lib-r.py" "$build/R.txt" "$aars" "$gen" "$rpkg"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$apk
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_custom_package=$rpkg
PROPS
touch "$stamp"
echo "aapt-res: $(unzip -l "$apk" | tail -1 | awk '{print $2}') files in $apk"
