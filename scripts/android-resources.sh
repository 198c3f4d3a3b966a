#!/usr/bin/env bash
# Unpacks the AARs that Maven lists (target/aar-*.txt, written by maven-dependency-plugin), puts
# their classes on javac's and surefire's class paths, and links the app's resources with theirs
# by Debian's aapt: the apk that Robolectric loads and the libraries' R classes. The app's own R
# is the committed src/main/java/com/ck/sellfish/R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD; t=$top/target; gen=$t/generated-sources/r
rm -rf "$t/aar" "$gen"
mkdir -p "$t/aar" "$gen" "$t/classes" "$t/test-classes/com/android/tools"

unpack() { # $1: list of AAR paths joined by ':'; $2: where their classes go
  tr ':' '\n' < "$1" | while read -r aar; do
    [ -n "$aar" ] || continue
    d=$t/aar/$(basename "$aar" .aar)
    [ -d "$d" ] && continue
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$2"; fi
    done
    echo "$d"
  done
}
main=$(unpack "$t/aar-main.txt" "$t/classes")
unpack "$t/aar-test.txt" "$t/test-classes" > /dev/null

res=(); pkgs=()
for d in $main; do
  [ -d "$d/res" ] || continue
  # aapt v1 reads what aapt2 writes, once rewritten
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
  find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$d/res")
  # R classes only for libraries whose code refers to its R
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done

aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -m -J "$gen" -F "$t/sellfish.apk"
rm "$gen/com/ck/sellfish/R.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/sellfish.apk
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.ck.sellfish
PROPS
