#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto target/classes, res patched for aapt 10),
# then links src/main/res with Debian's aapt into target/resources.ap_ and the R classes
# (R2 copies for the ButterKnife modules) into target/generated-sources/r.
set -euo pipefail
base=$1; target=$2; frameworkres=$3
aars=$target/aars; classes=$target/classes; gen=$target/generated-sources/r
mkdir -p "$aars" "$classes" "$gen"

# The project's own R packages (every package whose R or R2 the code imports).
project_packages="com.grrb.news com.android.grrb com.fenrerix.jcrb.android vellavio.android.com.depends
com.pribevan.mvp com.pribevan.view com.pribevan.video com.pribevan.xsb_vr com.pribevan.xsb.loginregister com.pribevan.xsb.settings com.pribevan.xsb_core_net
com.pribevan.xsb_im com.pribevan.xsb_live com.pribevan.xsb_main com.pribevan.xsb_mine com.pribevan.xsb_news
com.pribevan.xsb_news_common com.pribevan.xsb_service com.pribevan.xsb_splash com.selrovel.xsb.imagepicker
com.syvonix.lib.applet com.syvonix.mop.plugins com.syvonix.mop.plugins.maps com.tencent.qcloud.tuikit.timcommon
com.tormenix.forum_activity_component com.tormenix.imageeditlibrary com.tormenix.xsb_richEditTex
com.torsadex.familyeducation com.wang.avi com.jcodecraeer.xrecyclerview
com.pribevan.xsb_uploader_video com.pribevan.community"
r2_packages="com.pribevan.xsb_news com.pribevan.xsb.settings com.pribevan.xsb_mine com.pribevan.xsb_service com.tormenix.xsb_richEditTex"
# The support library 28 links no res of its own: its R comes from the AndroidX res.
support_packages="android.support.v7.appcompat android.support.design android.support.compat android.support.coreui
android.support.coreutils android.support.fragment android.support.v4 android.support.v7.recyclerview
android.support.v7.cardview android.support.v7.viewpager android.support.coordinatorlayout android.support.customview
android.support.drawerlayout android.support.swiperefreshlayout android.support.transition android.support.graphics.drawable
android.support.mediacompat android.support.loader android.support.cursoradapter android.support.documentfile
android.support.interpolator android.support.localbroadcastmanager android.support.print android.support.slidingpanelayout
android.support.asynclayoutinflater"

# AndroidX first: on duplicate classes the first one unpacked wins.
list=$( (ls "$target"/aar-files/androidx.*.aar; ls "$target"/aar-files/*.aar | grep -v '/androidx\.') 2>/dev/null | awk '!seen[$0]++')
resdirs=(); packages=""
for aar in $list; do
  name=$(basename "$aar" .aar); dir=$aars/$name
  fresh=0
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; fresh=1
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      if [ -d "$dir/res/layout" ]; then
        sed -i -E 's#"@id/(material_clock_period_am_button|material_timepicker_ok_button)"#"@+id/\1"#g' "$dir"/res/layout/*.xml
      fi
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    if [ $fresh = 1 ]; then unzip -q -n "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true; fi
  done
  touch "$dir/.done"
  case $name in com.android.support.*|android.arch.*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages $pkg"
  fi
done

ap=$target/resources.ap_
if [ -z "${FORCE_AAPT:-}" ] && [ -f "$ap" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/src/main/assets" "$base/src/support-shim" "$target/aar-files" "$base/build/aapt.sh" -newer "$ap" 2>/dev/null | head -1)" ]; then
  echo "aapt: up to date"; exit 0
fi
extra=$(echo $packages $support_packages $project_packages | tr ' ' '\n' | grep -v '^com.grrb.news$' | sort -u | paste -sd:)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/r-tmp"; mkdir -p "$target/r-tmp"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  -S "$base/src/support-shim/res" "${resdirs[@]}" "${assets[@]}" -I "$frameworkres" \
  -J "$target/r-tmp" --extra-packages "$extra" -F "$ap.tmp"
# Every package gets the same ids, so only the app's R is kept whole; the R (and R2) of every other
# package extends its classes, which keeps the generated sources small.
main=$target/r-tmp/com/grrb/news/R.java
sed -i -E 's/^    public static final class ([a-z]+) \{/    public static class \1 {/' "$main"
inner=$(grep -oE '^    public static class [a-z]+ \{' "$main" | awk '{print $4}')
(cd "$target/r-tmp" && find . -name R.java ! -path ./com/grrb/news/R.java) | while read -r f; do
  pkg=$(dirname "${f#./}" | tr / .)
  for cls in R $(echo " $r2_packages " | grep -q " $pkg " && echo R2); do
    { echo "package $pkg;"; echo "public final class $cls {"
      for c in $inner; do echo "    public static final class $c extends com.grrb.news.R.$c { }"; done
      echo "}"; } > "$target/r-tmp/$(dirname "${f#./}")/$cls.java"
  done
done
rm -rf "$gen.new"; mkdir -p "$gen"
(cd "$target/r-tmp" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$target/r-tmp/$f" "$gen/$f"; then mkdir -p "$(dirname "$gen/$f")"; cp "$target/r-tmp/$f" "$gen/$f"; fi
done
mv "$ap.tmp" "$ap"
echo "aapt: linked $(echo "$extra" | tr ':' '\n' | wc -l) extra packages"
