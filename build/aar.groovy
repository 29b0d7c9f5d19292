import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.*

def b = project.basedir, t = new File(project.build.directory), r = new File(t, 'r'), h = new DefaultArtifactHandler('aar')
h.addedToClasspath = true
project.addCompileSourceRoot("$b/stubs/java")
def libs = project.artifacts.findAll { it.type == 'aar' }.collect { a ->
  def d = new File(t, "aar/${a.groupId}_${a.artifactId}"), j = a.groupId == 'io.github.scwang90'
  if (!d.exists()) {
    def z = new ZipFile(a.file)
    z.entries().findAll { !it.directory }.each { e -> def f = new File(d, e.name); f.parentFile.mkdirs(); f.bytes = z.getInputStream(e).bytes }
    new File(d, 'res').listFiles()?.each { rd ->
      def m = rd.name =~ /-v(\d+)/
      if (m && m[0][1].toInteger() >= 30) rd.deleteDir()
      else rd.eachFileMatch(~/.*\.xml/) { f ->
        def s = f.text, n = s.replace('<id name=', '<item type="id" name=').replace('@id/', '@+id/')
          .replaceAll(/<attr format="[^"]*" (name="android:)/, '<attr $1').replaceAll(/(<attr name="android:\w+") format="[^"]*"/, '$1')
          .replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
        if (n != s) f.text = n
      }
    }
    if (j) Processor.getField('Companion').get(null).createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
      .transform2([new FileMapping(new File(d, 'classes.jar'), new File(d, 'jetified.jar'))] as Set, true, false)
  }
  a.file = new File(d, j ? 'jetified.jar' : 'classes.jar')
  a.artifactHandler = h
  d
}
r.deleteDir()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', "$b/src/main/AndroidManifest.xml", '-I', '/usr/share/android-framework-res/framework-res.apk',
  '-S', "$b/src/main/res"] + libs.findAll { new File(it, 'res').exists() }.collectMany { ['-S', "$it/res"] } +
  ['-F', "$t/app.ap_", '-J', "$r", '--extra-packages', 'com.cysazo.chat.ui', '--output-text-symbols', "$t"]
r.mkdirs()
def p = cmd.execute()
p.waitForProcessOutput(System.out, System.err)
if (p.exitValue()) throw new RuntimeException('aapt failed')
def ids = new File(t, 'R.txt').readLines().collectEntries { [(it.split(' ')[1..2].join(' ')): it] }
def pk = [:]
libs.each { d ->
  def rt = new File(d, 'R.txt')
  if (rt.length()) pk.get((new File(d, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1], [] as LinkedHashSet).addAll(rt.readLines())
}
pk.each { k, v ->
  def f = new File(r, k.replace('.', '/') + '/R.java')
  f.parentFile.mkdirs()
  f.text = "package $k;public final class R{" + v.collect { ids[it.split(' ')[1..2].join(' ')] ?: it }.groupBy { it.split(' ')[1] }.collect { ty, ls ->
    "public static final class $ty{" + ls.collect { def q = it.split(' ', 4); "public static final ${q[0]} ${q[2]}=${q[3]};" }.join('\n') + '}' }.join('\n') + '}'
}
def c = new File(project.build.outputDirectory), s = []
c.mkdirs()
r.eachFileRecurse { if (it.file) s << it.path }
if (javax.tools.ToolProvider.systemJavaCompiler.run(null, null, null, (['-nowarn', '-d', c.path] + s) as String[])) throw new RuntimeException('javac R failed')
def tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
tc.text = "android_merged_manifest=$b/src/main/AndroidManifest.xml\nandroid_resource_apk=$t/app.ap_\nandroid_custom_package=com.cysazo.chat\n"
