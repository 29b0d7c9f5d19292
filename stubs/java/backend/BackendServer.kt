// Stand-in for the app's backend server, which can't be had: written from the app's callers.
package backend

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.random.Random

/** In-memory backend: `BackendServer().start()`, then `url`; the accessors below are for tests (appConfig() is the live config). */
class BackendServer {
    class User(val uid: String, val phone: String?, val pwd: String?, val wxCode: String?, val nickName: String,
               val headUrl: String, val identity: Int, val grade: Int, val expireTime: String)
    class Feedback(val uid: String?, val content: String)
    /** Rule, as for magic tasks: a job's first listing shows it still generating (empty result); later listings show its image. */
    class DrawJob(val uid: String, val text: String, val ratio: String, val engine: String, val style: String,
                  val width: Int, val height: Int, val image: String, val reference: String?) {
        var listed = 0
            internal set
    }

    /** Rule: a task's first listing shows it queued (status 1); every later listing shows it done (status 4) with its images. */
    class MagicTask(val id: Int, val uid: String, val category: String, val dataPath: String, val images: List<String>) {
        var listed = 0
            internal set
        val status get() = if (listed > 1) 4 else 1
    }

    private class Fail(val code: Int, msg: String) : Exception(msg)
    private class Req(val fields: Map<String, String>, val files: Map<String, Pair<String, ByteArray>>, val token: String?) {
        fun need(name: String) = fields[name].orEmpty().ifBlank { throw Fail(400, "缺少参数 $name") }
    }

    lateinit var url: String
        private set
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    private lateinit var data: JSONObject
    private val users = LinkedHashMap<String, User>()
    private val tokens = HashMap<String, String>()
    private val captchas = HashMap<String, String>()
    private val feedbackList = ArrayList<Feedback>()
    private val draws = ArrayList<DrawJob>()
    private val magics = ArrayList<MagicTask>()
    private val folders = HashMap<String, String>()
    private val uploads = HashMap<String, MutableList<String>>()
    private val pngs = HashMap<String, IntArray>()
    private var seq = 0

    fun start(): BackendServer {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        url = "http://127.0.0.1:${s.address.port}/"
        val text = javaClass.getResourceAsStream("/backend/data.json")!!.use { String(it.readBytes(), Charsets.UTF_8) }
            .replace("{base}", url)
        Regex("""files/([\w-]+)\.png""").findAll(text).forEach { png(it.groupValues[1], 200, 200, it.groupValues[1]) }
        data = JSON.parseObject(text)
        s.createContext("/api/") { answer(it) }
        s.createContext("/files/") { file(it) }
        pool = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        s.executor = pool
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
    }

    @Synchronized fun users(): List<User> = users.values.toList()
    @Synchronized fun feedbacks(): List<Feedback> = feedbackList.toList()
    @Synchronized fun drawRecords(): List<DrawJob> = draws.toList()
    @Synchronized fun magicRecords(): List<MagicTask> = magics.toList()
    @Synchronized fun uploads(dataPath: String): List<String> = uploads[dataPath].orEmpty().toList()
    @Synchronized fun appConfig(): JSONObject = data.getJSONObject("appConfig")

    private val handlers: Map<String, (Req) -> Any?> = mapOf(
        "numberCaptcha" to { r ->
            val tel = r.need("numberTel")
            if (!tel.matches(Regex("1\\d{10}"))) throw Fail(400, "手机号格式不正确")
            "%06d".format(Random.nextInt(1_000_000)).also { captchas[tel] = it }
        },
        "phoneLogin" to { r ->
            val tel = r.need("numberTel")
            val pwd = r.need("pwd")
            if (captchas[tel] == null || captchas[tel] != r.fields["numberCode"]) throw Fail(400, "验证码错误")
            val u = users.values.firstOrNull { it.phone == tel } ?: newUser(tel, pwd, null, "用户" + tel.takeLast(4))
            if (u.pwd != pwd) throw Fail(400, "密码错误")
            captchas.remove(tel)
            login(u)
        },
        "wxOauthCode" to { r ->
            val code = r.need("code")
            login(users.values.firstOrNull { it.wxCode == code } ?: newUser(null, null, code, "微信用户" + code.take(4)))
        },
        "userInfo" to { r -> info(user(r), r.token!!) },
        "appConfig" to { data["appConfig"] },
        "userContact" to { data["userContact"] },
        "chatGptFeedbackAdd" to { r ->
            feedbackList += Feedback(r.token?.let { tokens[it] }, r.need("content"))
            null
        },
        "userCancel" to { r ->
            val u = user(r)
            users.remove(u.uid)
            tokens.values.removeIf { it == u.uid }
            null
        },
        "aliAgreementPay" to { r ->
            val u = user(r)
            val id = r.need("productId")
            val p = data.getJSONArray("products").map { it as JSONObject }.firstOrNull { it.getString("productId") == id }
                ?: throw Fail(400, "没有这个商品")
            "method=alipay.user.agreement.page.sign&product_id=$id&subject=" + URLEncoder.encode(p.getString("name"), "UTF-8") +
                "&total_amount=${p.getString("price")}&user_id=${u.uid}&out_trade_no=${u.uid}-${++seq}"
        },
        "yjAiOption" to { data["aiOption"] },
        "yjAiImg" to { r ->
            val u = user(r)
            val text = r.need("text")
            val ratio = r.fields["ratio"].orEmpty()
            val (w, h) = size(ratio) ?: throw Fail(400, "比例错误")
            r.files["file"]?.let { if (!isImage(it.second)) throw Fail(1018, "图片无法识别") }
            val name = "draw_${++seq}"
            png(name, w, h, text)
            draws += DrawJob(u.uid, text, ratio, r.fields["engine"].orEmpty(), r.fields["style"].orEmpty(), w, h, "${url}files/$name.png", r.files["file"]?.first)
            null
        },
        "chatGptDrawRecord" to { r ->
            val u = user(r)
            page(draws.filter { it.uid == u.uid }, r) {
                mapOf("txt2imgText" to it.text, "txt2imgResolution" to "${it.width}*${it.height}", "txt2imgStyle" to it.style,
                    "txt2imgResultImgs" to if (it.listed++ == 0) "" else JSON.toJSONString(listOf(mapOf("image" to it.image))))
            }
        },
        "chatGptOpenAi" to { r ->
            user(r)
            val m = r.need("message").trim()
            "你说的是「$m」，共 ${m.length} 个字。倒过来读是「${m.reversed()}」。"
        },
        "chatGptMagicRecord" to { r ->
            val u = user(r)
            page(magics.filter { it.uid == u.uid }, r) {
                it.listed++
                mapOf("id" to "${it.id}", "uid" to it.uid, "taskId" to "task_${it.id}", "status" to it.status,
                    "imageUrls" to if (it.status == 4) JSON.toJSONString(it.images) else "")
            }
        },
        "yjMagicCategory" to { data["magicCategories"] },
        "yjMagicAvatarPath" to { r ->
            val u = user(r)
            val path = "magic/${u.uid}/${++seq}"
            folders[path] = u.uid
            uploads[path] = mutableListOf()
            mapOf("data_path" to path, "img_path" to "$url$path/")
        },
        "yjMagicAvatarUpload" to { r ->
            val path = folder(r, user(r))
            val (name, bytes) = r.files["file"] ?: throw Fail(400, "缺少文件")
            if (!isImage(bytes)) throw Fail(1018, "图片无法识别")
            uploads.getValue(path) += name
            null
        },
        "yjMagicCreateTask" to { r ->
            val u = user(r)
            val path = folder(r, u)
            val category = r.need("category")
            if ((data["magicCategories"] as JSONArray).none { (it as JSONObject).getString("value") == category }) throw Fail(400, "没有这个类别")
            // count option ("15个", "30个", "60个" in MagicFragment) -> number of result images
            val n = mapOf("-2" to 15, "0" to 30, "1" to 60)[r.fields["num"]] ?: throw Fail(400, "数量错误")
            if (uploads.getValue(path).size < 5) throw Fail(400, "最少上传5张参考图")
            val id = ++seq
            val images = (1..n).map { i -> "magic_${id}_$i".also { png(it, 300, 300, "$category$path$i") }.let { "${url}files/$it.png" } }
            magics += MagicTask(id, u.uid, category, path, images)
            null
        },
    )

    private fun newUser(phone: String?, pwd: String?, wxCode: String?, nick: String): User {
        val uid = "u${++seq}"
        png("head_$uid", 100, 100, nick)
        val expire = LocalDateTime.now().plusDays(3).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        return User(uid, phone, pwd, wxCode, nick, "${url}files/head_$uid.png", 1, 1, expire).also { users[uid] = it }
    }

    private fun login(u: User): Map<String, Any> {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = u.uid
        return info(u, token)
    }

    private fun info(u: User, token: String) = mapOf("trackId" to token, "nickName" to u.nickName, "headUrl" to u.headUrl,
        "identity" to u.identity, "grade" to u.grade, "expireTime" to u.expireTime)

    private fun user(r: Req) = r.token?.let { tokens[it] }?.let { users[it] } ?: throw Fail(401, "请先登录")

    private fun folder(r: Req, u: User) = r.need("dataPath").also { if (folders[it] != u.uid) throw Fail(400, "路径无效") }

    /** Page size 10, pages 1-based, newest first. */
    private fun <T> page(list: List<T>, r: Req, map: (T) -> Any): Map<String, Any> {
        val p = (r.fields["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return mapOf("records" to list.asReversed().drop((p - 1) * 10).take(10).map(map))
    }

    /** The app sends the index of its size list ("0".."4"); "w:h" is also taken. The longer side is 400 px. */
    private fun size(ratio: String): Pair<Int, Int>? {
        val wh = listOf("4:3", "3:4", "1:1", "16:9", "9:16").getOrNull(ratio.toIntOrNull() ?: -1) ?: ratio
        val (a, b) = wh.split(':').mapNotNull { it.toIntOrNull() }.takeIf { it.size == 2 && it.all { v -> v > 0 } } ?: return null
        return if (a >= b) 400 to 400 * b / a else 400 * a / b to 400
    }

    private fun isImage(bytes: ByteArray) = ImageIO.read(ByteArrayInputStream(bytes)) != null

    /** Generated images: a solid colour taken from the seed's hash, rendered when fetched. */
    private fun png(name: String, w: Int, h: Int, seed: String) {
        pngs[name] = intArrayOf(w, h, seed.hashCode() and 0xFFFFFF)
    }

    private fun answer(ex: HttpExchange) {
        val body = try {
            val req = read(ex)
            val name = ex.requestURI.path.removePrefix("/api/")
            val h = handlers[name] ?: throw Fail(404, "没有这个接口: $name")
            mapOf("code" to 200, "msg" to "success", "data" to synchronized(this) { h(req) })
        } catch (e: Fail) {
            mapOf("code" to e.code, "msg" to e.message, "data" to null)
        } catch (e: Exception) {
            mapOf("code" to 500, "msg" to e.toString(), "data" to null)
        }
        send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(body, SerializerFeature.WriteMapNullValue).toByteArray())
    }

    private fun file(ex: HttpExchange) {
        val spec = synchronized(this) { pngs[ex.requestURI.path.removePrefix("/files/").removeSuffix(".png")] }
            ?: return send(ex, 404, "text/plain", "not found".toByteArray())
        val (w, h, rgb) = spec
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        img.setRGB(0, 0, w, h, IntArray(w * h) { rgb }, 0, w)
        send(ex, 200, "image/png", ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun read(ex: HttpExchange): Req {
        val bytes = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val fields = HashMap<String, String>()
        val files = HashMap<String, Pair<String, ByteArray>>()
        if (type.startsWith("multipart/form-data")) {
            multipart(bytes, type.substringAfter("boundary=").substringBefore(';').trim().trim('"'), fields, files)
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            fields += form(String(bytes, Charsets.UTF_8))
        }
        val token = form(ex.requestURI.rawQuery.orEmpty())["token"]?.ifEmpty { null } ?: fields["token"]?.ifEmpty { null }
        return Req(fields, files, token)
    }

    private fun form(s: String) = s.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    /** Minimal multipart/form-data parser; Latin-1 keeps one char per byte, so part bodies come back byte-exact. */
    private fun multipart(body: ByteArray, boundary: String, fields: MutableMap<String, String>,
                          files: MutableMap<String, Pair<String, ByteArray>>) {
        val s = String(body, Charsets.ISO_8859_1)
        val delim = "--$boundary"
        var i = s.indexOf(delim)
        while (i >= 0 && !s.startsWith("--", i + delim.length)) {
            val next = s.indexOf("\r\n$delim", i + delim.length).takeIf { it >= 0 } ?: break
            val part = s.substring(i + delim.length, next).removePrefix("\r\n")
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n", "").toByteArray(Charsets.ISO_8859_1)
            val disp = head.lines().firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
            val name = Regex("""\bname="([^"]*)"""").find(disp)?.groupValues?.get(1)
            val filename = Regex("""filename="([^"]*)"""").find(disp)?.groupValues?.get(1)
            if (name != null && filename != null) files[name] = String(filename.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8) to content
            else if (name != null) fields[name] = String(content, Charsets.UTF_8)
            i = next + 2
        }
    }
}
