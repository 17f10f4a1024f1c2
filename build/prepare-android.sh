#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): puts the AARs' classes on the class paths,
# links the app's resources with theirs through Debian's aapt, writes R for the app and for each
# library package, and tells Robolectric where the linked resources are.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$target/.." && pwd)
aars=$target/aar
gen=$target/generated-sources/aapt
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

split() { tr ':' '\n' < "$1"; echo; }
runtime=$(split "$target/aar-runtime.txt")

res_dirs=()
while read -r aar; do
  [ -n "$aar" ] || continue
  name=$(basename "$(dirname "$(dirname "$aar")")")-$(basename "$aar" .aar)
  dir=$aars/$name
  if [[ $'\n'"$runtime"$'\n' == *$'\n'"$aar"$'\n'* ]]; then classes=$target/classes; else classes=$target/test-classes; fi
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes" -x 'META-INF/*' || true
    done
    if [ -d "$dir/res" ]; then
      # Edits that let aapt v1 read resources written for aapt2.
      rm -rf "$dir"/res/*-v3[0-9]
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e \
        's#(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)#my ($a,$b,$c)=($1,$2,$3); $b =~ s/(<attr name="android:[^"]*") format="[^"]*"/$1/g; $b =~ s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g; "$a$b$c"#gse' {} +
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#name="android:lStar"#name="android_lStar" format="float"#g; s#android:lStar="#app:android_lStar="#g' {} +
      find "$dir/res" -type f -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      # Material's <macro>s: substitute each @macro/X by its value (macros nest), then drop them.
      if grep -rqs '<macro ' "$dir/res"; then
        perl -0 -e 'my %m; for my $f (@ARGV) { open my $h, "<", $f; local $/; my $t = <$h>; $m{$1} = $2 while $t =~ /<macro name="([^"]*)">([^<]*)<\/macro>/g }
          for my $f (@ARGV) { open my $h, "<", $f; local $/; my $t = <$h>; close $h; my $o = $t;
            1 while $t =~ s/\@macro\/([A-Za-z0-9_]+)/$m{$1}/g; $t =~ s/[ \t]*<macro name="[^"]*">[^<]*<\/macro>\n?//g;
            if ($t ne $o) { open my $w, ">", $f; print $w $t } }' $(find "$dir/res" -name '*.xml')
      fi
    fi
  fi
  if [ -d "$dir/res" ] && [ "$classes" = "$target/classes" ]; then res_dirs+=(-S "$dir/res"); fi
done < <(split "$target/aar-all.txt")

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" \
  "${assets[@]}" -I "$framework" -J "$gen" -F "$target/resources.ap_"

app_r=$gen/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | tr . /)/R.java
app_pkg=$(sed -n 's/^package \(.*\);/\1/p' "$app_r")
sed -i 's/public static final class/public static class/' "$app_r"
# One small R for each library package: its nested classes extend the app's, so library code finds
# the inherited fields. androidx.recyclerview's R is in the tree already.
for dir in "$aars"/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -oE 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$pkg" = "$app_pkg" ] || [ "$pkg" = androidx.recyclerview ] && continue
  out=$gen/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $(cut -d' ' -f2 "$dir/R.txt" | sort -u); do
      grep -q "public static class $t " "$app_r" && echo "  public static final class $t extends $app_pkg.R.$t {}"
    done
    echo "}"; } > "$out"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app_pkg
PROPS
[ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets" >> "$target/test-classes/com/android/tools/test_config.properties"
exit 0
