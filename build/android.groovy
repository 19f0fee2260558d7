// Android-without-Gradle build step, run by gmavenplus-plugin (goal execute) in phase "initialize".
//
// 1. Resolves the Android dependency list (pom property android.dependencies) with Maven's own resolver,
//    Gradle-style: highest version wins, strict ranges such as [1.0.0] do not fail the build, and an
//    artifact is fetched as .aar or .jar according to its POM <packaging> (Gradle-written POMs often
//    name an AAR as a jar).
// 2. Unpacks every AAR (also AARs that Maven itself resolved, e.g. androidx.test:monitor from Robolectric)
//    into target/aars/, and puts classes.jar + libs/*.jar on Maven's compile/test class path by adding
//    them to the project's resolved artifacts (kotlinc, javac and surefire all read that set).
// 3. Runs Debian's aapt (v1) over src/main/res + the AARs' res/ folders, linked against android-all 14's
//    resources.arsc: writes R.java for the app package and for every library package whose classes
//    reference their own R, plus target/android/resources.ap_.
// 4. Writes BuildConfig.java and com/android/tools/test_config.properties (Robolectric reads it).
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyCollectionException
import org.eclipse.aether.graph.Dependency as AetherDependency
import org.eclipse.aether.graph.DependencyNode
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.eclipse.aether.util.graph.transformer.*
import org.apache.maven.artifact.handler.ArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipFile
import groovy.xml.XmlSlurper

long t0 = System.currentTimeMillis()
def props = project.properties
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aars')
File genDir = new File(target, 'generated-sources/android')
File androidOut = new File(target, 'android')
[aarRoot, genDir, androidOut].each { it.mkdirs() }

// ---------------------------------------------------------------- 1. resolve
class HighestVersionSelector extends ConflictResolver.VersionSelector {
    void selectVersion(ConflictResolver.ConflictContext ctx) {
        def best = null
        for (def item : ctx.items) {
            if (best == null) { best = item; continue }
            int c = item.node.version.compareTo(best.node.version)
            if (c > 0 || (c == 0 && item.depth < best.depth)) best = item
        }
        ctx.winner = best
    }
}

RepositorySystem repoSystem = session.container.lookup(RepositorySystem)
def rs = new DefaultRepositorySystemSession(session.repositorySession)
def transformer = new ChainedDependencyGraphTransformer(
        new ConflictResolver(new HighestVersionSelector(), new JavaScopeSelector(),
                new SimpleOptionalitySelector(), new JavaScopeDeriver()),
        new JavaDependencyContextRefiner())
def repos = project.remoteProjectRepositories

// "g:a:v" (compile) or "g:a:v:test"; "force g:a:v" pins a version for the whole graph
def roots = [], forced = [:]
(props['android.dependencies'] ?: '').split(/\n/)*.trim().findAll { it && !it.startsWith('#') }.each { line ->
    def p = line.replaceFirst(/^force\s+/, '').split(':')
    if (line.startsWith('force ')) forced[p[0] + ':' + p[1]] = p[2]
    else roots << new AetherDependency(new AetherArtifact(p[0], p[1], '', 'jar', p[2]), p.size() > 3 ? p[3] : 'compile')
}
class Ctx implements org.eclipse.aether.collection.DependencyGraphTransformationContext {
    org.eclipse.aether.RepositorySystemSession session; Map m = [:]
    Ctx(s) { session = s }
    org.eclipse.aether.RepositorySystemSession getSession() { session }
    Object get(Object k) { m[k] }
    Object put(Object k, Object v) { m.put(k, v) }
}
rs.dependencyGraphTransformer = null
def localRepo = rs.localRepository.basedir
def pomOf = { g, a, v ->
    new File(localRepo, rs.localRepositoryManager.getPathForLocalArtifact(new AetherArtifact(g, a, '', 'pom', v)))
}
def vcmp = { String x, String y -> new ComparableVersion(x) <=> new ComparableVersion(y) }
def collectWith = { Map<String, String> pins ->
    def managed = []
    pins.each { ga, v ->
        def (g, a) = ga.split(':')
        ['jar', 'aar'].each { ext -> managed << new AetherDependency(new AetherArtifact(g, a, '', ext, v), '') }
    }
    DependencyNode root
    try {
        root = repoSystem.collectDependencies(rs, new CollectRequest(roots, managed, repos)).root
    } catch (DependencyCollectionException e) {
        // old versions that lose anyway (or ranges the mirror lacks) end up here: keep the graph, report them
        root = e.result.root
        e.result.exceptions.each { log.warn("android deps: ignored while collecting: ${it.message?.readLines()?.first()}") }
    }
    // one conflict group per group:artifact (POMs name the same artifact as "aar" or as "jar")
    def seen = Collections.newSetFromMap(new IdentityHashMap())
    def norm; norm = { DependencyNode n ->
        if (!seen.add(n)) return
        if (n.artifact && n.artifact.extension != 'jar')
            n.artifact = new AetherArtifact(n.artifact.groupId, n.artifact.artifactId, n.artifact.classifier, 'jar', n.artifact.version)
        n.children.each(norm)
    }
    norm(root)
    root = transformer.transformGraph(root, new Ctx(rs))
    def list = []
    def walk; walk = { DependencyNode n -> n.children.each { c -> if (c.artifact) { list << c; walk(c) } } }
    walk(root)
    list.unique { it.artifact.groupId + ':' + it.artifact.artifactId }
}
// Gradle-like alignment: androidx POMs carry their family's versions in <dependencyManagement>
// (lifecycle-runtime 2.8.7 -> lifecycle-viewmodel-ktx 2.8.7 ...). Lift every artifact to the highest
// version that the selected POMs ask for, and collect again until nothing moves.
def pins = new TreeMap(forced)
def nodes = collectWith(pins)
for (int round = 0; round < 5; round++) {
    def want = [:]
    nodes.each { n ->
        def a = n.artifact
        String ga = a.groupId + ':' + a.artifactId
        if (!want[ga] || vcmp(a.version, want[ga]) > 0) want[ga] = a.version
        File pom = pomOf(a.groupId, a.artifactId, a.version)
        if (!pom.exists()) return
        def dm = new XmlSlurper().parse(pom).dependencyManagement.dependencies.dependency
        dm.each { d ->
            String g = d.groupId.text(), art = d.artifactId.text(), v = d.version.text()
            if (!v || v.contains('$') || v.startsWith('[') || d.scope.text() == 'import') return
            String k = g + ':' + art
            if (!want[k] || vcmp(v, want[k]) > 0) want[k] = v
        }
    }
    Map<String, String> current = nodes.collectEntries { [(it.artifact.groupId + ':' + it.artifact.artifactId): it.artifact.version] }
    def lifts = want.findAll { k, v -> current.containsKey(k) && !forced[k] && current[k] != v }
    if (!lifts) break
    log.info("android deps: aligning ${lifts.size()} artifacts (round ${round + 1}): " + lifts.take(6).collect { k, v -> "$k->$v" }.join(', ') + (lifts.size() > 6 ? ', ...' : ''))
    want.each { k, v -> if (!forced[k] && (!pins[k] || vcmp(v, pins[k]) > 0)) pins[k] = v }
    nodes = collectWith(pins)
}

def packagingOf = { a ->
    def pom = pomOf(a.groupId, a.artifactId, a.version)
    def m = pom.exists() ? (pom.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/) : null
    m && m.find() ? m.group(1) : 'jar'
}
def resolveFirst = { a, exts ->
    for (ext in exts) {
        try {
            return repoSystem.resolveArtifact(rs, new ArtifactRequest(
                    new AetherArtifact(a.groupId, a.artifactId, a.classifier, ext, a.version), repos, null)).artifact.file
        } catch (ArtifactResolutionException ignored) { }
    }
    null
}
def resolved = []   // [g, a, v, scope, file]
nodes.each { n ->
    def a = n.artifact
    def pk = packagingOf(a)
    if (pk == 'pom') return
    // Kotlin-multiplatform root (e.g. androidx.compose.ui:ui -> ui-android): its own file holds only common metadata
    def pomText = pomOf(a.groupId, a.artifactId, a.version).with { it.exists() ? it.text : '' }
    if (pomText.contains('<artifactId>' + a.artifactId + '-android</artifactId>') ||
            pomText.contains('<artifactId>' + a.artifactId + '-jvm</artifactId>')) return
    def f = resolveFirst(a, pk == 'aar' ? ['aar', 'jar'] : ['jar', 'aar'])
    if (f == null) {
        // Kotlin-multiplatform "root" POMs (e.g. androidx.compose.ui:ui) have no file of their own
        log.debug("android deps: no file for ${a} (packaging ${pk}), taken as POM-only")
        return
    }
    resolved << [a.groupId, a.artifactId, a.version, n.dependency.scope ?: 'compile', f]
}

// ---------------------------------------------------------------- 2. AARs -> class path
ArtifactHandler jarHandler = session.container.lookup(ArtifactHandler, 'jar')
def unpack = { File aar, String g, String a, String v ->
    File dir = new File(aarRoot, "${g}/${a}-${v}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < aar.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(aar).withCloseable { z ->
            z.entries().each { e ->
                if (e.isDirectory()) return
                File out = new File(dir, e.name)
                out.parentFile.mkdirs()
                out.withOutputStream { os -> z.getInputStream(e).withCloseable { os << it } }
            }
        }
        stamp.text = aar.path
    }
    dir
}
def mkArtifact = { g, a, v, scope, classifier, File f ->
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', classifier, jarHandler)
    art.file = f
    art
}
def unpackedAars = []   // [groupId, artifactId, dir]
def classpathEntries = { g, a, v, scope, File f ->
    if (!f.name.endsWith('.aar')) return [mkArtifact(g, a, v, scope, null, f)]
    File dir = unpack(f, g, a, v)
    unpackedAars << [g, a, dir]
    def list = []
    if (new File(dir, 'classes.jar').exists()) list << mkArtifact(g, a, v, scope, null, new File(dir, 'classes.jar'))
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each {
        list << mkArtifact(g, a, v, scope, 'aarlib-' + it.name.replace('.jar', ''), it)
    }
    list
}

// Maven's own resolved artifacts (android-all, junit, robolectric, ...): keep them, but turn AARs into jars
def byKey = new LinkedHashMap<String, Object>()
def scopeRank = ['compile': 0, 'provided': 1, 'system': 1, 'runtime': 2, 'test': 3]
def put = { art ->
    String key = art.groupId + ":" + art.artifactId + ":" + (art.classifier ?: "")
    def old = byKey[key]
    if (old == null) { byKey[key] = art; return }
    // highest version wins; widest scope wins
    def win = new ComparableVersion(art.version) > new ComparableVersion(old.version) ? art : old
    def lose = win.is(art) ? old : art
    if (scopeRank[lose.scope] < scopeRank[win.scope]) win.scope = lose.scope
    if (lose.version != win.version) log.debug("android deps: ${key} ${lose.version} -> ${win.version}")
    byKey[key] = win
}
project.artifacts.each { art ->
    if (art.type == 'aar' && art.file?.name?.endsWith('.aar')) {
        classpathEntries(art.groupId, art.artifactId, art.version, art.scope, art.file).each(put)
    } else put(art)
}
resolved.each { r -> classpathEntries(*r).each(put) }
project.setResolvedArtifacts(new LinkedHashSet(byKey.values()))
log.info("android deps: ${System.currentTimeMillis() - t0} ms, ${resolved.size()} resolved, ${unpackedAars.size()} AARs unpacked, class path now ${byKey.size()} entries")
new File(androidOut, 'classpath.txt').text = byKey.values().collect { "${it.scope}\t${it.groupId}:${it.artifactId}:${it.version}${it.classifier ? ':' + it.classifier : ''}\t${it.file}" }.join('\n') + '\n'

// ---------------------------------------------------------------- 3. resources (aapt)
String appPackage = props['android.package']
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(project.basedir, 'src/main/res')
File appAssets = new File(project.basedir, 'src/main/assets')
int maxApi = (props['android.aapt.maxResApi'] ?: '34') as int
// library res/ folders with a -vNN qualifier above the framework's API level are left out
File libRes = new File(androidOut, 'libres')
def extraPackages = new TreeSet<String>()
def resDirs = []
def visibleAars = unpackedAars.findAll { u -> byKey.values().any { it.groupId == u[0] && it.artifactId == u[1] && it.file.path.startsWith(u[2].path) } }
visibleAars.each { g, a, File dir ->
    File res = new File(dir, 'res')
    File mf = new File(dir, 'AndroidManifest.xml')
    if (!mf.exists()) return
    def pkgM = mf.text =~ /package\s*=\s*"([^"]+)"/
    String pkg = pkgM.find() ? pkgM.group(1) : null
    if (res.isDirectory() && res.list().length > 0) {
        File filtered = new File(libRes, "${g}/${a}")
        File stamp = new File(libRes, "${g}/${a}.copied")
        if (!stamp.exists() || stamp.lastModified() < new File(dir, '.unpacked').lastModified()) {
            filtered.deleteDir(); filtered.mkdirs()
            res.listFiles().each { folder ->
                def m = folder.name =~ /-v(\d+)$/
                if (m.find() && (m.group(1) as int) > maxApi) return
                File dest = new File(filtered, folder.name)
                folder.eachFileRecurse(groovy.io.FileType.FILES) { f ->
                    File o = new File(dest, folder.toPath().relativize(f.toPath()).toString())
                    o.parentFile.mkdirs()
                    if (folder.name.startsWith('values') && f.name.endsWith('.xml')) {
                        // aapt2-only spellings that aapt (v1) rejects
                        o.text = f.getText('UTF-8').replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                                .replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                    } else {
                        java.nio.file.Files.copy(f.toPath(), o.toPath())
                    }
                }
            }
            stamp.text = ''
        }
        resDirs << filtered
    }
    // an R class is generated only for packages whose classes use it
    File cj = new File(dir, 'classes.jar')
    if (pkg && cj.exists()) {
        File usage = new File(dir, '.uses-own-R')   // cached per unpacked AAR
        if (!usage.exists()) {
            String needle = pkg.replace('.', '/') + '/R$'
            boolean found = false
            new ZipFile(cj).withCloseable { z ->
                for (e in z.entries()) {
                    if (found || !e.name.endsWith('.class')) continue
                    found = new String(z.getInputStream(e).bytes, 'ISO-8859-1').contains(needle)
                }
            }
            usage.text = found
        }
        boolean uses = usage.text == 'true'
        if (uses && pkg != appPackage) extraPackages << pkg
    }
}
// android.aapt.framework: a file, or the coordinates of an android-all jar (it holds resources.arsc);
// aapt (v1) reads android-all 14's table but not 15's
String fw = props['android.aapt.framework']
File frameworkRes = new File(fw)
if (!frameworkRes.exists()) {
    def c = fw.split(':')
    frameworkRes = repoSystem.resolveArtifact(rs, new ArtifactRequest(new AetherArtifact(c[0], c[1], '', 'jar', c[2]), repos, null)).artifact.file
}
File apk = new File(androidOut, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes.path,
           '-J', genDir.path, '-F', apk.path,
           '--min-sdk-version', props['android.minSdk'], '--target-sdk-version', props['android.targetSdk']]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
new File(androidOut, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
def proc = cmd.execute()
def out = new StringBuilder(), err = new StringBuilder()
proc.waitForProcessOutput(out, err)
if (proc.exitValue() != 0) {
    throw new org.apache.maven.plugin.MojoExecutionException("aapt failed (${proc.exitValue()}); command in ${androidOut}/aapt-command.txt\n" + err.toString().readLines().take(40).join('\n'))
}
log.info("android res: ${System.currentTimeMillis() - t0} ms, aapt linked ${resDirs.size()} library res folders; R classes for ${appPackage} + ${extraPackages.size()} library packages")

// ---------------------------------------------------------------- 4. BuildConfig + Robolectric test config
File bc = new File(genDir, appPackage.replace('.', '/') + '/BuildConfig.java')
bc.parentFile.mkdirs()
def fields = (props['android.buildConfigFields'] ?: '').split(/\n/)*.trim().findAll { it }.collect { "  public static final ${it};" }
def bcText = """// Generated by build/android.groovy
package ${appPackage};

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("${props['android.debug'] ?: 'true'}");
  public static final String APPLICATION_ID = "${appPackage}";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = ${props['android.versionCode'] ?: '1'};
  public static final String VERSION_NAME = "${props['android.versionName'] ?: project.version}";
${fields.join('\n')}
}
"""
if (!bc.exists() || bc.text != bcText) bc.text = bcText
project.addCompileSourceRoot(genDir.path)

// ---------------------------------------------------------------- 5. sources that join the build
// src/main/java less the files named in android.excludedSources (one path a line, relative to src/main/java):
// the others are linked into target/included-sources, which replaces src/main/java as a compile source root
File srcJava = new File(project.basedir, 'src/main/java')
File included = new File(target, 'included-sources')
File excludedList = new File(session.userProperties['android.excludedSources'] ?: props['android.excludedSources'])
def excluded = excludedList.exists() ? excludedList.readLines()*.trim().findAll { it && !it.startsWith('#') } as Set : [] as Set
included.deleteDir(); included.mkdirs()
int joined = 0
// stand-ins for outside services (stubs/) join the same way, listed as stubs/<path>
[[srcJava, ''], [new File(project.basedir, 'stubs'), 'stubs/']].each { root, prefix ->
    if (!root.isDirectory()) return
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        String rel = prefix + root.toPath().relativize(f.toPath()).toString()
        if (excluded.contains(rel) || !(rel.endsWith('.kt') || rel.endsWith('.java'))) return
        File link = new File(included, rel)
        link.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
        joined++
    }
}
project.compileSourceRoots.remove(srcJava.path)
project.compileSourceRoots.remove(srcJava.absolutePath)
project.addCompileSourceRoot(included.path)
log.info("android sources: ${joined} files join the build, ${excluded.size()} excluded (${excludedList.name})")

File tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
def tcText = """android_merged_manifest=${manifest.absolutePath}
android_merged_assets=${appAssets.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
"""
if (!tc.exists() || tc.text != tcText) tc.text = tcText
log.info("android: done in ${System.currentTimeMillis() - t0} ms")
