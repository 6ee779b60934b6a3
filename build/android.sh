#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): opens the AARs that Maven copied into target/aars and
# target/test-aars, puts their classes.jar (and libs/*.jar) on the class path, makes their res/ readable by
# Debian's aapt 1, links src/main/res over them into R.java and target/resources.ap_, and writes the
# config through which Robolectric finds the resources.
set -euo pipefail
base=$1
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

open_aar() { # $1 aar, $2 class dir; prints the library's package
  local name dir
  name=$(basename "$1" .aar)
  dir=$t/aar/$name
  if [ ! -f "$dir/AndroidManifest.xml" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$1")
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e 's#(<declare-styleable.*?</declare-styleable>)#my $s=$1; $s=~s{<attr\b[^>]*name="android:[^>]*>}{(my $a=$&)=~s/\s+format="[^"]*"//; $a}ge; $s#gse' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1
}

pkgs=(); res=()
for a in "$t"/aars/*.aar; do
  [ -e "$a" ] || continue
  pkgs+=("$(open_aar "$a" "$t/classes")")
  d=$t/aar/$(basename "$a" .aar)/res
  [ -d "$d" ] && res+=(-S "$d")
done
for a in "$t"/test-aars/*.aar; do
  [ -e "$a" ] || continue
  [ -e "$t/aars/$(basename "$a")" ] && continue
  open_aar "$a" "$t/test-classes" > /dev/null
done

# SmartRefreshLayout's classes name the old support library: rewrite them to AndroidX (build/Jetify.java)
java -cp "$t/plugins/asm.jar:$t/plugins/asm-commons.jar:$t/plugins/asm-tree.jar" "$base/build/Jetify.java" "$t/classes/com/scwang"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${res[@]}" -J "$t/generated-sources/r" --extra-packages "$extra" \
  -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.raldador.ttjz
CONF
