set -e
t=target a=target/aars r=target/generated-sources/r p=com.dranofen.ringtones.original.ringtones
for f in $a/*.aar; do d=${f%.aar}; [ -d $d ] && continue
  unzip -qo $f -d $d; unzip -qo $d/classes.jar -d $t/classes
  find $d -path '*/res/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/; s/<attr format="[^"]*" name="android:/<attr name="android:/' {} +
done
if [ ! -f $t/resources.ap_ ] || [ "$(find build src/main/res src/main/AndroidManifest.xml $a/*.aar -newer $t/resources.ap_)" ]; then
  rm -rf $r; mkdir -p $r $t/ids/values
  { echo '<resources>'; grep -rhoE '@\+id/\w+' src/main/res $a/*/res | sort -u | sed -E 's|@\+id/(.*)|<item type="id" name="\1"/>|'; echo '</resources>'; } >$t/ids/values/ids.xml
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $(printf -- '-S %s ' $a/*/res) -S $t/ids -J $r -F $t/resources.ap_ --extra-packages app.ringtones:app.ads.facebook
  find $r -name R.java -exec sed -i 's/static final class/static class/' {} +
  c=$(grep -oP 'static class \K\w+' $r/${p//.//}/R.java)
  for m in $a/*/AndroidManifest.xml; do q=$(grep -oP 'package="\K[^"]+' $m); f=$r/${q//.//}/R.java; [ -f $f ] && continue; mkdir -p ${f%/*}
    { echo "package $q; public class R {"; for n in $c; do echo "public static class $n extends $p.R.$n {}"; done; echo '}'; } >$f; done
  javac -nowarn -d $t/classes $(find $r -name R.java)
fi
mkdir -p $t/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' $PWD/src/main/AndroidManifest.xml $PWD/$t/resources.ap_ $p >$t/test-classes/com/android/tools/test_config.properties
